// Stand-in for the Baidu Map SDK's InfoWindow (a map overlay): an image shown above a point, tappable.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	public interface OnInfoWindowClickListener {

		void onInfoWindowClick();
	}

	final BitmapDescriptor icon;
	final LatLng position;
	final int yOffset;
	final OnInfoWindowClickListener listener;

	/** yOffset: pixels the window is raised above the point. */
	public InfoWindow(BitmapDescriptor icon, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.icon = icon;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}
}
