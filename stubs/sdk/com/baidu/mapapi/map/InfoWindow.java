// Stand-in for the Baidu Map SDK's InfoWindow (a map overlay): an image shown for a point, tappable.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	public interface OnInfoWindowClickListener {

		void onInfoWindowClick();
	}

	final BitmapDescriptor icon;
	final LatLng position;
	final OnInfoWindowClickListener listener;

	/** yOffset: the plain map view places no image, so it is not kept. */
	public InfoWindow(BitmapDescriptor icon, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.icon = icon;
		this.position = position;
		this.listener = listener;
	}
}
