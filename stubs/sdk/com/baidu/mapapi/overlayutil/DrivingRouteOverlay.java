// Stand-in for the Baidu Map SDK samples' DrivingRouteOverlay (a renderer helper): marks the two ends of a drive.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

	private DrivingRouteLine routeLine;

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(DrivingRouteLine routeLine) {
		this.routeLine = routeLine;
	}

	/** The start marker's image; null draws none. */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/** The end marker's image; null draws none. */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	public List<MarkerOptions> getOverlayOptions() {
		List<MarkerOptions> options = new ArrayList<MarkerOptions>();
		if (routeLine != null) {
			options.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getStartMarker()));
			options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(getTerminalMarker()));
		}
		return options;
	}
}
