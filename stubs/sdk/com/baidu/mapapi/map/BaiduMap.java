// Stand-in for the Baidu Map SDK's BaiduMap (a map service): keeps the status, markers, info window and listeners of a MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMapClickListener {

		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {

		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {

		boolean onMarkerClick(Marker marker);
	}

	final List<Marker> markers = new ArrayList<Marker>();
	volatile MapStatus status;
	InfoWindow infoWindow;
	private final MapView view;
	private OnMapClickListener clickListener;
	private OnMapLongClickListener longClickListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view, MapStatus status) {
		this.view = view;
		this.status = status;
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		view.redraw();
		return marker;
	}

	/** Removes every marker and the info window. */
	public void clear() {
		markers.clear();
		infoWindow = null;
		view.redraw();
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
		view.redraw();
	}

	public void hideInfoWindow() {
		infoWindow = null;
		view.redraw();
	}

	/** Moves the centre at once (no animation); callable from any thread, as the app's timer does. */
	public void animateMapStatus(MapStatusUpdate update) {
		status = new MapStatus(update.target);
	}

	/** The plain map view draws no location layer. */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		longClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	void click() {
		if (clickListener != null) {
			clickListener.onMapClick(status.target);
		}
	}

	boolean longClick() {
		if (longClickListener != null) {
			longClickListener.onMapLongClick(status.target);
		}
		return longClickListener != null;
	}

	void clickMarker(Marker marker) {
		if (markerClickListener != null) {
			markerClickListener.onMarkerClick(marker);
		}
	}
}
