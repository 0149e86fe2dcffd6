/*
 * Lets the user choose the place for a maintenance booking on a Baidu map and returns it to the
 * caller. A point comes from a long press or from a keyword search geocoded within the stored or
 * default city. Both paths place the single marker, set currentLatLng and write the coordinates
 * into maintainModel's location; a reverse geocode then fills in the address. The stored device
 * location only marks the map and sets currentLatLng at start. The next button hands maintainModel
 * back through setResult and closes the page.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.LocationModel;
import com.ixsalor.fcw.model.viewmodel.MaintainModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.util.NetworkUtils;

/**
 * @desc 维修预约选择地点
 */
public class SelectPositionActivity extends BaseComponentActivity implements
        View.OnClickListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    private static final String TAG = SelectPositionActivity.class.getSimpleName();

    private FrameLayout mapContainer;
    /**
     * Package-private so AnimateToLatLngTask can animate it.
     */
    BaiduMap baiduMap;//地图类
    private MapView mapView;
    EditText searchEdit;
    private ListView resultList;
    private Button nextButton;
    private ImageView relocateButton;

    /**
     * Used here only to post the delayed map move from addMarker.
     */
    private Handler handler = new SelectPositionHandler(this);
    /**
     * Created in initMap with this activity as its listener and shared with the long-press
     * listener. It is destroyed in onDestroy.
     */
    GeoCoder geoCoder;
    /**
     * Last chosen point. relocate animates back to it, and the map stays still while it is null.
     */
    LatLng currentLatLng;

    /**
     * Taken from the intent in onCreate. setLocation and setAddress change its location in place,
     * and this same object is returned on next.
     */
    private MaintainModel maintainModel;

    /**
     * Time in milliseconds of the last search attempt, used to throttle geocoding.
     */
    private long lastSearchTime = 0l;

    // Lets the map listener reach the private helpers below
    static void setLocationFor(SelectPositionActivity activity, String lat, String lng) {
        activity.setLocation(lat, lng);
    }

    static void addMarkerFor(SelectPositionActivity activity, LatLng latLng) {
        activity.addMarker(latLng);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are found before listeners are attached. initMap runs after initViews because it
        // inserts the map into mapContainer, and its addMarker needs markerBitmap from initData.
        initData();
        initViews();
        initListeners();
        maintainModel = (MaintainModel) getIntent().getSerializableExtra(MaintainModel.TAG);
        setPageState(R.string.txt_your_position);
        initMap();
        showLongToast(getString(R.string.txt_long_click_to_select_point));
        // A finish.activity broadcast closes this page.
        registerReceiverWithFilter(new SelectPositionFinishReceiver(this), new IntentFilter("finish.activity"));
    }

    /**
     * Does nothing when maintainModel or its location is null. The coordinates are stored as
     * strings.
     */
    private void setLocation(String lat, String lng) {
        if (maintainModel != null) {
            LocationModel locationModel = maintainModel.getLocation();
            if (locationModel != null) {
                locationModel.setLng(lng);
                locationModel.setLat(lat);
            }
        }
    }

    private void setAddress(String address) {
        if (maintainModel != null) {
            LocationModel locationModel = maintainModel.getLocation();
            if (locationModel != null) {
                locationModel.setAddress(address);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_position;
    }

    @Override
    public void initData() {
        // Decoded once and reused for every marker.
        markerBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_gcoding);
    }


    @Override
    public void initViews() {
        relocateButton = (ImageView) findViewById(R.id.iv_relocation);
        mapContainer = (FrameLayout) findViewById(R.id.container);
        searchEdit = (EditText) findViewById(R.id.et_search);
        nextButton = (Button) findViewById(R.id.btn_next);
        resultList = (ListView) findViewById(R.id.lv);
    }


    @Override
    public void initListeners() {
        relocateButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }


    @Override
    public void onRequestResult(int requestId, Req.Result result, BaseResponseData responseData) {
    }


    @Override
    protected void onPause() {
        // Forwards the activity's pause and resume to the MapView created in initMap.
        mapView.onPause();
        super.onPause();
    }


    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // Releases the geocoder before the map; both exist only after initMap has run in onCreate.
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                LogUtil.logDebug(TAG," maintainData.getLocation().toString() ---> " +maintainModel.getLocation().toString());
                // Returns maintainModel, with any location changes, as RESULT_OK.
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(MaintainModel.TAG, maintainModel);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                closePage();
                break;
            case R.id.iv_relocation:
                relocate();
                break;
            default:
                break;
        }
    }


    private void relocate() {
        try {
            // Without GPS only a hint is shown. With GPS the map animates back to currentLatLng,
            // or stays still when no point is known. Any exception is printed.
            if (!NetworkUtils.isGpsEnabled(context)) {
                showToastRes(R.string.txt_open_gps_first);
            } else {
                if (currentLatLng != null) {
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(currentLatLng);
                    baiduMap.animateMapStatus(msu);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Initial centre before any stored location is applied.
        LatLng default_latLng = new LatLng(22.532764, 114.063926);//深圳

        // 构造地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(18).target(default_latLng) // 设置地图中心点
                .build();
        BaiduMapOptions mapOptions = new BaiduMapOptions().mapStatus(mMapStatus)
                .overlookingGesturesEnabled(false).rotateGesturesEnabled(false)
                .compassEnabled(false).zoomControlsEnabled(false);

        mapView = new MapView(context, mapOptions);
        // Index 0 puts the map below the container's other children, so they are drawn over it.
        mapContainer.addView(mapView, 0);

        baiduMap = mapView.getMap();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        baiduMap.setOnMapLongClickListener(new SelectPositionLongClickListener(this));

        String lat = LbsSpManager.getInstance().getLat();
        String lng = LbsSpManager.getInstance().getLng();
        // Both stored coordinates must be non-empty. This only marks the map and does not write to
        // maintainModel.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            currentLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            addMarker(currentLatLng);
        }

    }

    Bitmap markerBitmap;

    /**
     * Clears every overlay first, so at most one marker is on the map. It then adds the marker at
     * z-index 5 and moves the camera there 500 ms later through handler.
     */
    private void addMarker(LatLng latLng) {
        //清除地图上的图标
        clearOverlay(null);

        LatLng jwd = new LatLng(latLng.latitude, latLng.longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        MarkerOptions options = new MarkerOptions().position(jwd).icon(bitmap).zIndex(5);
        baiduMap.addOverlay(options);
        handler.postDelayed(new AnimateToLatLngTask(this, latLng), 500);
    }


    /**
     * 清除所有Overlay
     */
    public void clearOverlay(View view) {
        // Does nothing before initMap sets baiduMap.
        if (baiduMap != null) {
            baiduMap.clear();
        }
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.getLocation() == null) {
            return;
        }
        LatLng latLng = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
        addMarker(latLng);
        currentLatLng = latLng;
        setLocation(String.valueOf(result.getLocation().latitude), String.valueOf(result.getLocation().longitude));
        // The reverse geocode fills in the address. The progress shown here is ended by
        // hideLoading in onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        showProgress("");
    }


    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Loading is hidden first so it ends even when the lookup fails. Only a non-empty address
        // replaces the stored one, so a failed lookup keeps the previous address.
        hideLoading();
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (null != result.getAddress() && !TextUtils.isEmpty(result.getAddress())) {
                setAddress(result.getAddress());
            }
        }
    }


    @Override
    public void onGetPoiResult(PoiResult result) {
        // Errors show a toast; a good result is only logged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("error");
        } else
            LogUtil.logDebug(TAG, "#! poiResult.getAllPoi().size()--->" + result.getAllPoi().size());

    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    /**
     * Geocodes the search text within the stored city, or the default city string when none is
     * stored, at most once per 2 seconds. lastSearchTime is updated on every non-empty attempt,
     * even a skipped one. For example, presses at 10,000, 11,500 and 13,000 ms start only the
     * first search, because each gap is 1,500 ms.
     */
    final void searchAddress() {
        String keywords = searchEdit.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            showToast(getString(R.string.txt_tips_input_search_content_first));
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastSearchTime > 2000) {
                String city = LbsSpManager.getInstance().getCity();
                if (!TextUtils.isEmpty(city)) {
                    geoCoder.geocode(new GeoCodeOption().city(city).address(keywords));
                } else {
                    geoCoder.geocode(new GeoCodeOption().city(getString(R.string.txt_default_city_sz)).address(keywords));
                }
            }
            lastSearchTime = System.currentTimeMillis();
        }
    }

}
