/*
 * Handles a tap on a map info window by hiding it; it reaches the map through the marker listener
 * that created the window and that listener's activity.
 */
package com.ixsalor.fcw.ui.activity.store;

import com.baidu.mapapi.map.InfoWindow;

class StoreInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    final StoreMarkerClickListener markerListener;

    StoreInfoWindowClickListener(StoreMarkerClickListener markerListener) {
        this.markerListener = markerListener;
    }

    @Override
    public void onInfoWindowClick() {
        markerListener.activity.baiduMap.hideInfoWindow();
    }
}
