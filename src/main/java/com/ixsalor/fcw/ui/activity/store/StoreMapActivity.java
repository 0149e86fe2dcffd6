/*
 * Shows stores as markers on a Baidu map, with a panel for the tapped store. On each resume,
 * refreshLocationState either shows the GPS tips or builds the map once through initMap. resumeMap
 * then posts StoreMapDelayedTask when the network is up. initMap also starts a Timer that runs
 * StoreMapTimerTask repeatedly. loadStoresIfReady moves to the saved location and sends store
 * request 101, and its reply reaches onRequestResult, which redraws the markers via showStores.
 * The mapInitialized and paused flags gate this work. Package-visible members are shared with the
 * listener and task classes, each of which receives this activity.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.StoreRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.StoreResponse;
import com.ixsalor.fcw.model.viewmodel.StoreModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.ImageLoaderUtil;
import com.ixsalor.fcw.util.NetworkUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity shows the location of stores.
 */
public class StoreMapActivity extends BaseComponentActivity {
    /**
     * Bundle key under which each marker carries its StoreModel; code reading marker extra info
     * must use the same key.
     */
    private static final String EXTRA_INFO_KEY = "extra_info";
    /**
     * Milliseconds before the timer task first runs.
     */
    private static final long INITIAL_DELAY = 2000L;
    private static final int DEFAULT_DELAY = 1000;
    /**
     * Milliseconds between timer runs, that is 45 seconds.
     */
    private static long REFRESH_PERIOD = 45000;

    /**
     * Guards initMap so the MapView is built at most once; baiduMap stays null until this is true.
     */
    private boolean mapInitialized = false;
    /**
     * Changed only by pauseMap and resumeMap, and only once a MapView exists; loadStoresIfReady
     * does nothing while it is true.
     */
    private boolean paused = false;
    /**
     * Last location applied by moveToSavedLocation. Both zero means none has been applied yet, and
     * moveToCurrentLocation then does nothing.
     */
    private double latitude,
            longitude;
    /**
     * Null until initMap runs; also placed on the application object.
     */
    BaiduMap baiduMap;
    InfoWindow infoWindow;
    private FrameLayout mapContainer;
    private MapView mapView;

    private BitmapDescriptor markerIcon;
    private ImageView rightIcon;
    private LinearLayout gpsLayout;
    private Button gpsButton;
    private TextView noGpsTips;
    private ImageView relocationButton;
    RelativeLayout storeInfoLayout;
    private ImageView storeImage;
    private RatingBar ratingBar;
    private TextView storeNameView;
    private TextView addressView;
    private TextView distanceView;
    private LinearLayout navLayout;
    /**
     * Used here only to post delayed tasks on the thread that created the activity.
     */
    private Handler handler = new StoreMapHandler(this);
    /**
     * Created and scheduled in initMap; cancelled and nulled in cancelTimers.
     */
    private Timer timer;
    private TimerTask timerTask;
    boolean followLocation = true;

    public boolean isMapInitialized() {
        return mapInitialized;
    }

    public void setMapInitialized(boolean mapInitialized) {
        this.mapInitialized = mapInitialized;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be looked up before initListeners attaches click handlers to them.
        initData();
        initViews();
        initListeners();

        setPageState(R.string.txt_store_map);
    }

    @Override
    protected void initData() {
        // Inflated once and shared as the icon of every marker.
        markerIcon = BitmapDescriptorFactory.fromView(LayoutInflater.from(context).inflate(
                R.layout.map_overlay_item, null));
    }

    @Override
    protected void initViews() {
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightIcon.setImageResource(R.drawable.icon_search_white);
        gpsLayout = (LinearLayout) findViewById(R.id.layout_gps);
        gpsButton = (Button) findViewById(R.id.btn_gps);
        noGpsTips = (TextView) findViewById(R.id.tv_no_gps_tips);
        // The string resource holds markup, which Html.fromHtml renders as styled text.
        noGpsTips.setText(Html.fromHtml(getString(R.string.txt_open_gps_tips)));
        mapContainer = (FrameLayout) findViewById(R.id.layout_container);
        storeInfoLayout = (RelativeLayout) findViewById(R.id.layout_store_info);
        storeImage = (ImageView) findViewById(R.id.iv_store_img);
        ratingBar = (RatingBar) findViewById(R.id.rb_star);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        addressView = (TextView) findViewById(R.id.tv_store_address);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        navLayout = (LinearLayout) findViewById(R.id.layout_nav);
        relocationButton = (ImageView) findViewById(R.id.iv_relocation);
    }

    @Override
    protected void initListeners() {
        rightIcon.setOnClickListener(this);
        relocationButton.setOnClickListener(this);
        gpsButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_map;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
        // Only request code 101, the code requestStoreList sends, is handled, and only when
        // checkResult accepts the result. A reply without a data part adds no markers.
        if (requestCode == 101
                && RequestResultHelper.checkResult(context, result, data)) {
            if (data instanceof StoreResponse.StoreListResponse) {
                StoreResponse.StoreListResponse response = (StoreResponse.StoreListResponse) data;
                StoreResponse.StoreListResponse.StoreListData info = response.getData();
                if (info != null) {
                    showStores(info.getList());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                ActivityNavigator.getInstance().openStoreSearch(context);
                break;
            case R.id.iv_relocation:
                moveToCurrentLocation();
                break;
            case R.id.btn_gps:
                NetworkUtils.openGpsSettings(context);
                break;
        }
    }

    private void moveToCurrentLocation() {
        try {
            if (!NetworkUtils.isGpsEnabled(context)) {
                showToast(getString(R.string.txt_open_gps_first));
            } else if (latitude != 0 || longitude != 0) {
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(latitude,
                        longitude));
                baiduMap.animateMapStatus(status);
                handler.postDelayed(new StoreMapTask(this), 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Shows the GPS tips unless GPS and network are both on; otherwise hides
     * them and builds the map if it is not built yet.
     */
    private void refreshLocationState() {
        // GPS and network must both be on; either one off shows the tips.
        if (NetworkUtils.isGpsEnabled(context) && NetworkUtils.isNetworkAvailable(context)) {
            hideGpsTips();
            if (!isMapInitialized()) {
            	initMap();
            }
        } else {
            showGpsTips();
        }
    }

    private void hideGpsTips() {
        gpsLayout.setVisibility(View.GONE);
    }

    private void showGpsTips() {
        gpsLayout.setVisibility(View.VISIBLE);
    }

    private void initMap() {
        // Checked again here as well as in the caller, so a direct call cannot build a second
        // MapView or Timer.
        if (!isMapInitialized()) {
            relocationButton.setVisibility(View.VISIBLE);

            // Build the map
            LatLng hyd = new LatLng(22.532764, 114.063926);
            // The map starts at zoom 16 on a fixed centre point until a saved location is applied.
            MapStatus ms = new MapStatus.Builder().zoom(16).target(hyd).build();
            // Overlooking and rotate gestures and the compass are turned off.
            BaiduMapOptions mapOptions = new BaiduMapOptions().mapStatus(ms)
                    .overlookingGesturesEnabled(false)
                    .zoomControlsEnabled(true).rotateGesturesEnabled(false)
                    .compassEnabled(false).zoomControlsEnabled(false);
            mapView = new MapView(context, mapOptions);

            // Inserted at index 0, so the map lies beneath the container's other children.
            mapContainer.addView(mapView, 0);
            baiduMap = mapView.getMap();
            ((KXCApplication) getApplication()).baiduMap = baiduMap;
            baiduMap.setMyLocationEnabled(true);
            // Set listeners
            baiduMap.setOnMapClickListener(new StoreMapClickListener(this));
            baiduMap.setOnMarkerClickListener(new StoreMarkerClickListener(this));

            // Set before the timer starts, so timer runs find the map ready.
            setMapInitialized(true);

            timer = new Timer();
            timerTask = new StoreMapTimerTask(this);
            // First run 2000 ms after this call, then every 45000 ms; java.util.Timer runs the
            // task on its own background thread.
            timer.schedule(timerTask, INITIAL_DELAY, REFRESH_PERIOD);
        }

    }

    private void showStores(List<StoreModel> storeList) {
        // Does nothing before the map exists or for a null list. Old markers are cleared and the
        // store panel hidden before one marker is added per store.
        if (isMapInitialized() && storeList != null) {
            clearMarkers();
            storeInfoLayout.setVisibility(View.GONE);
            for (StoreModel store : storeList) {
                LatLng location = new LatLng(store.getLat(), store.getLng());
                Bundle info = new Bundle();
                info.putSerializable(EXTRA_INFO_KEY, store);
                // Each marker holds its store in extra info under EXTRA_INFO_KEY, and zIndex 5
                // sets its layer.
                MarkerOptions option = new MarkerOptions().position(location)
                        .icon(markerIcon).zIndex(5).extraInfo(info);
                baiduMap.addOverlay(option);
            }
        }
    }

    public void clearMarkers() {
        if (baiduMap != null) {
            // BaiduMap.clear removes every overlay, including all store markers.
            baiduMap.clear();
        }
    }

    final void requestStoreList() {
        // Request code 101 must match the code onRequestResult checks.
        StoreRequest.getInstance().sendRequest(context, 101);
    }

    void showStoreInfo(StoreModel s) {
        // A null store leaves the panel as it was.
        if (s != null) {
            if (TextUtils.isEmpty(s.getThumb_url())) {
                storeImage.setImageResource(R.drawable.default_store_img);
            } else {
                ImageLoaderUtil
                        .displayImage(
                                s.getThumb_url(), storeImage,
                                ImageLoaderUtil.getDefaultOptions());
            }

            String storeName = s.getStore_name();
            if (TextUtils.isEmpty(storeName)) {
                storeNameView.setText("");
            } else {
                storeNameView.setText(storeName);
            }

            String address = s.getAddress();
            if (TextUtils.isEmpty(address)) {
                addressView.setText("");
            } else {
                addressView.setText(address);
            }

            // Under 1000 the distance is shown in metres; null shows an empty string. Otherwise it
            // is shown in kilometres with two decimals: for example, 1234 gives 1234 / 1000.0 =
            // 1.234, shown as "1.23km".
            if (s.getDistance() == null || s.getDistance() < 1000) {
                distanceView.setText(s.getDistance() == null ? "" : s.getDistance() + "m");
            } else {
				distanceView.setText(String.format("%.2f", Double.valueOf(s.getDistance().intValue() / 1000.0)) + "km");
            }

            ratingBar.setRating(s.getStore_grade());
            // A new listener bound to this store replaces the previous one on each call.
            navLayout.setOnClickListener(new StoreModelClickListener(this, s));

            // The detail link uses store.html when store_type is 1 and youzhi.html for any other
            // type, and carries the store's id and name.
            String schemeUrl = "kxcschemes://app.example?page="
                    + (s.getStore_type() == 1 ? "store.html" : "youzhi.html")
                    + "&m=showShopDetail&storeID=" + s.getStore_id() + "&storeName=" + s.getStore_name();
            storeInfoLayout.setOnClickListener(new StoreKeywordClickListener(this, schemeUrl));
        }
    }

    final void loadStoresIfReady() {
        boolean gpsOn = NetworkUtils.isGpsEnabled(context),
                netOn = NetworkUtils.isNetworkAvailable(context);
        // Both GPS and network must be on and the activity must not be paused.
        if (gpsOn && netOn && !isPaused()) {
            moveToSavedLocation();
            requestStoreList();
        }
    }

    private void moveToSavedLocation() {
    	if (isMapInitialized()) {    		
    		try {
    			if (baiduMap != null) {
    				// The saved latitude and longitude are stored as strings in LbsSpManager and
    				// parsed here. A parse failure is printed and leaves the map and the latitude
    				// and longitude fields unchanged.
    				double lat = Double.parseDouble(LbsSpManager
    						.getInstance().getLat()), lng = Double
    								.parseDouble(LbsSpManager.getInstance().getLng());

    				MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(lat,
    						lng));
    				baiduMap.animateMapStatus(status);
    				// Stored only after a successful parse, which is what later lets
    				// moveToCurrentLocation act.
    				latitude = lat;
    				longitude = lng;
    			}
    		} catch (NumberFormatException e) {
    			e.printStackTrace();
    		}
    	}
    }

    /**
     * Move the map.
     * 
     * @param ll
     *            the location of the center point.
     */
    void moveMapTo(LatLng ll) {
        try {
            // Ignored before the map exists or when ll is null; exceptions are printed.
            if (isMapInitialized() && ll != null) {
				MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
				baiduMap.animateMapStatus(status);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs before resumeMap, so on the first resume with GPS and network on, the MapView
        // exists by the time resumeMap checks for it.
        refreshLocationState();
        resumeMap();
    }

    @Override
    protected void onPause() {
        super.onPause();

        pauseMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Timers are cancelled first, then the map is released; mapView is null afterwards, so
        // later pause or resume calls skip the map.
        cancelTimers();
        destroyMap();
    }

    // Pause the map
    private void pauseMap() {
        if (mapView != null) {
            // Before the map is built this does nothing, and paused stays false.
            mapView.onPause();
            setPaused(true);
        }
    }

    // Resume the map
    private void resumeMap() {
        if (mapView != null) {
            mapView.onResume();
            setPaused(false);
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Post the delayed task only when the network is available.
                handler.postDelayed(new StoreMapDelayedTask(this), 500);
            }
        }
    }

    // Destroy the map
    private void destroyMap() {
        if (mapView != null) {
            // Turns off the location layer and clears overlays before the MapView itself is
            // destroyed. baiduMap keeps its reference.
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            mapView.onDestroy();
            mapView = null;
        }
    }

    // Cancel the timers
    private void cancelTimers() {
        // Does nothing when initMap never ran, since both fields are then null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
