// Stand-in for the Baidu Map SDK samples' OverlayManager (a renderer helper): puts an overlay's markers on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap baiduMap;
	private final List<Marker> markers = new ArrayList<Marker>();

	protected OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/** The markers this overlay shows. */
	public abstract List<MarkerOptions> getOverlayOptions();

	public final void addToMap() {
		for (MarkerOptions options : getOverlayOptions()) {
			markers.add(baiduMap.addOverlay(options));
		}
	}

	/** Centres the map on the middle of the overlay's markers. */
	public void zoomToSpan() {
		if (markers.isEmpty()) {
			return;
		}
		double latitude = 0;
		double longitude = 0;
		for (Marker marker : markers) {
			latitude += marker.getPosition().latitude;
			longitude += marker.getPosition().longitude;
		}
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(
				new LatLng(latitude / markers.size(), longitude / markers.size())));
	}

	/** The overlay's markers have no action of their own. */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
