/*
 * Map click listener for the store map. A tap on the map hides any open info window and collapses
 * the store info panel, undoing what a marker tap shows.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图界面在地图上点击后调用
 */
class StoreMapClickListener implements BaiduMap.OnMapClickListener {

    final StoreMapActivity activity;

    StoreMapClickListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves point-of-interest taps unhandled by this listener.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // 隐藏InfoWindow
        activity.baiduMap.hideInfoWindow();
        // 隐藏门店信息
        activity.storeInfoLayout.setVisibility(View.GONE);
    }
}
