/*
 * Recenters the activity's map on one fixed point with an animated move when run. addMarker posts
 * it through the activity's handler 500 ms after it places a marker.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class AnimateToLatLngTask implements Runnable {
    final SelectPositionActivity activity;

    final LatLng latLng;

    AnimateToLatLngTask(SelectPositionActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        activity.baiduMap.animateMapStatus(msu);
    }
}
