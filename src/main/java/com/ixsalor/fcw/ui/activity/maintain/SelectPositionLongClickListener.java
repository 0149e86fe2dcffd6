/*
 * On a long press, makes the pressed point the chosen position. It stores the point as
 * currentLatLng, starts a reverse geocode for its address, shows progress, moves the marker and
 * writes the coordinates into maintainModel.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class SelectPositionLongClickListener implements BaiduMap.OnMapLongClickListener {

  final SelectPositionActivity activity;

  SelectPositionLongClickListener(SelectPositionActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onMapLongClick(LatLng point) {
    activity.currentLatLng = point;
    activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    // Progress is hidden in onGetReverseGeoCodeResult.
    activity.showProgress("");
    SelectPositionActivity.addMarkerFor(activity, point);
    SelectPositionActivity.setLocationFor(activity, String.valueOf(point.latitude), String.valueOf(point.longitude));
  }
}
