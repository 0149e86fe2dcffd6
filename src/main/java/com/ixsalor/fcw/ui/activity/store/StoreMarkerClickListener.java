/*
 * Responds to a store marker tap. It centres the map on the marker, shows a blue point image as an
 * info window at that position, and fills and reveals the store info panel from the StoreModel
 * held in the marker's extra bundle. The created InfoWindow is stored on the activity and is
 * hidden again by StoreInfoWindowClickListener or by a tap on the map.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.StoreModel;

/**
 * 地图界面门店点击后调用
 */
class StoreMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final StoreMapActivity activity;

    StoreMarkerClickListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // 拿到点击的经纬度信息，移动到地图中央
        LatLng map_latlng = marker.getPosition();
        // 移动地图到点击的地点
        activity.moveMapTo(map_latlng);

        // 显示InfoWindow（地图上点击后显示效果）
        View view = LayoutInflater.from(activity.context).inflate(
                R.layout.map_overlay_item, null);
        // The inflated overlay layout must contain iv_point. The view is turned into a bitmap
        // below, so changes made to it after that point do not appear on the map.
        ImageView iv = (ImageView) view.findViewById(R.id.iv_point);
        iv.setImageResource(R.drawable.icon_store_point_blue);
        // 创建一个点击InfoWindow的Listener
        StoreInfoWindowClickListener infoClickListener = new StoreInfoWindowClickListener(
                this);
        // A y offset of 0 places the window exactly at the marker position; the window is kept on
        // the activity so other code can refer to it.
        activity.infoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(view), map_latlng, 0,
                infoClickListener);
        // 显示InfoWindow
        activity.baiduMap.showInfoWindow(activity.infoWindow);

        // Every store marker must carry a Bundle with a serializable StoreModel under the key
        // extra_info, otherwise this line fails.
        StoreModel model = (StoreModel) marker.getExtraInfo().getSerializable(
                "extra_info");
        // 显示门店信息
        activity.showStoreInfo(model);
        activity.storeInfoLayout.setVisibility(View.VISIBLE);
        // Returning true marks the tap as consumed, so the map does not apply its own marker
        // handling.
        return true;// 已经完成处理
    }
}
