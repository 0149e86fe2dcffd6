/*
 * Shows a driving route on an in-app Baidu map from the user's last stored location to a store,
 * and hands navigation off to an installed Baidu Map or AMap app. onCreate reads the store from
 * the intent, builds the MapView into a container, and starts a driving search. The search reply
 * comes back to onGetDrivingRouteResult, which draws the first route and zooms to it. The MapView
 * and search object are created during setup and are paused, resumed and destroyed along with the
 * activity. The nav button runs chooseNavigation, which picks an app by what is installed; the
 * AMap path first converts coordinates with convertCoordinates.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.StoreModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.NetworkUtils;

import java.net.URISyntaxException;

public class RoutePlanActivity extends BaseComponentActivity implements
		BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

	private static final String TAG = RoutePlanActivity.class.getSimpleName();

	/**
	 * 地图
	 */
	private LinearLayout mapContainer;
	/**
	 * Store to route to, read from the intent; when null, no search runs and both app hand-offs do
	 * nothing.
	 */
	private StoreModel store;
	private TextView navButton;

	MapView mapView = null;
	BaiduMap baiduMap = null;
	RoutePlanSearch routeSearch = null;
	/**
	 * Hold the route and overlay last drawn by onGetDrivingRouteResult.
	 */
	RouteLine<?> routeLine = null;
	OverlayManager routeOverlay = null;
	/**
	 * While false, the overlay's marker getters return null and DrivingRouteOverlay decides the
	 * end markers.
	 */
	boolean customMarkers = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		store = (StoreModel) getIntent().getSerializableExtra(StoreModel.TAG);
		initData();
		initViews();
		initListeners();
		setPageTitle(getString(R.string.txt_route_plan));
		// A failure in setup or search, such as an unparsable stored coordinate, falls back to
		// closePage.
		try {
			initMapAndRouteSearch();
			searchRoute();
		} catch (Exception e) {
			closePage();
		}

	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		mapContainer = (LinearLayout) findViewById(R.id.layout_map);
		navButton = (TextView) findViewById(R.id.tv_nav);

	}

	@Override
	public void initListeners() {
		navButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_route_plan;
	}

	@Override
	public void onRequestResult(int methodId, Req.Result result,
			BaseResponseData data) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_nav:
			chooseNavigation();
			break;
		}
	}

	/**
	 * The map is built in code at a fixed starting point with zoom 17, with overlooking and rotate
	 * gestures, compass and zoom controls turned off. The search listener is this activity, so
	 * driving results reach onGetDrivingRouteResult. Both objects must exist before searchRoute
	 * and the lifecycle methods use them.
	 */
	private void initMapAndRouteSearch() {
		LatLng latLng = new LatLng(22.532764, 114.063926);
		MapStatus mapStatus = new MapStatus.Builder().zoom(17).target(latLng)
				.build();
		BaiduMapOptions options = new BaiduMapOptions().mapStatus(mapStatus)
				.overlookingGesturesEnabled(false).rotateGesturesEnabled(false)
				.compassEnabled(false).zoomControlsEnabled(false);
		mapView = new MapView(context, options);
		mapContainer.addView(mapView);
		baiduMap = mapView.getMap();
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
	}

	/**
	 * The start point is the latitude and longitude strings from LbsSpManager parsed as doubles;
	 * if either is empty, no search is sent and the map stays at its starting point.
	 */
	private void searchRoute() {
		if (store != null) {
			final String lat = LbsSpManager.getInstance().getLat();
			final String lng = LbsSpManager.getInstance().getLng();
			if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
				final LatLng startLatLng = new LatLng(Double.parseDouble(lat),
						Double.parseDouble(lng));
				final LatLng endLatLng = new LatLng(store.getLat(),
						store.getLng());

				final PlanNode stNode = PlanNode.withLocation(startLatLng);
				final PlanNode enNode = PlanNode.withLocation(endLatLng);

				routeSearch.drivingSearch((new
				DrivingRoutePlanOption()).from(stNode).to(enNode));
			}
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	/**
	 * A null result or any error code shows the failure toast and stops. On success only the first
	 * route line is drawn, the overlay also handles marker clicks, and the camera zooms to fit the
	 * route.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToastRes(R.string.txt_map_search_result_failed);
			return;
		}

		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			routeLine = result.getRouteLines().get(0);
			final CustomDrivingOverlay drivingOverlay = new
			CustomDrivingOverlay(baiduMap);
			routeOverlay = drivingOverlay;
			baiduMap.setOnMarkerClickListener(drivingOverlay);
			drivingOverlay.setData((DrivingRouteLine)
			result.getRouteLines().get(0));
			drivingOverlay.addToMap();
			drivingOverlay.zoomToSpan();
		}

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	/**
	 * Map lifecycle calls are forwarded to the MapView; on destroy the route search is released
	 * before the map.
	 */
	@Override
	protected void onPause() {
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
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Driving overlay whose start and end markers come from the icon_st and icon_en drawables only
	 * while customMarkers is true.
	 */
	private class CustomDrivingOverlay extends DrivingRouteOverlay {

		public CustomDrivingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (customMarkers) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (customMarkers) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
			return null;
		}
	}

	final void openBaiduMap() {
		if (store != null) {
			try {
				StringBuilder sb = new StringBuilder();
				sb.append("intent://map/marker?location=")
						.append(store.getLat()).append(",")
						.append(store.getLng()).append("&title=商户位置")
						.append("&content=&src=fastcarwash")
						.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

				Intent intent = Intent.getIntent(sb.toString());
				startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();

				showToast((CharSequence) getString(R.string.txt_open_baidu_map_failed));
			}
		}
	}

	/**
	 * Converts the store's coordinates in a new {lat, lng} array, then opens an androidamap view
	 * URI restricted to the AMap package; any exception while building or starting it shows the
	 * failure toast.
	 */
	final void openAMap() {
		if (store != null) {
			double[] lngLat = convertCoordinates(new double[] {
					store.getLat(), store.getLng() });
			try {
				StringBuilder sb = new StringBuilder();
				sb.append("androidamap://viewMap?sourceApplication=")
				.append("fastcarwash"
						+ "&poiname=商户位置&poiid=BGVIS1" + "&lat=").append(lngLat[0])
						.append("&lon=").append(lngLat[1])
						.append("&level=8&dev=0&style=2");

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(sb.toString()));
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent);

			} catch (Exception ex) {
				ex.printStackTrace();

				showToast((CharSequence) getString(R.string.txt_open_a_map_failed));
			}
		}
	}

	/**
	 * With only one map app installed, that app opens directly; with neither, a tip is shown; with
	 * both, the user picks through a dialog whose RoutePlanOptionListener is given this activity.
	 */
	private void chooseNavigation() {
		final boolean hasBaiduMap = NetworkUtils.isAppInstalled(context,
				"com.baidu.BaiduMap");
		final boolean hasAMap = NetworkUtils.isAppInstalled(context,
				"com.autonavi.minimap");

		if (!hasBaiduMap && hasAMap) {
			openAMap();
		} else if (hasBaiduMap && !hasAMap) {
			openBaiduMap();
		} else if (!hasBaiduMap && !hasAMap) {
			showToast((CharSequence) getString(R.string.txt_tips_installed_no_map));
		} else {
			DialogUtils.showMapChooseDialog(this, new RoutePlanOptionListener(this), hasBaiduMap, hasAMap);
		}
	}

	/**
	 * 将百度坐标转换为高德地图使用的坐标，数组为 {纬度, 经度}，原地修改并返回
	 */
	public static double[] convertCoordinates(double[] latlng){
		// Takes x from longitude and y from latitude, each minus a small offset, and turns them
		// into a radius z and an angle theta, each with a small sine or cosine correction. It then
		// writes z times cos theta back as longitude and z times sin theta as latitude.
		double x=latlng[1]-0.0065, 
				y=latlng[0]-0.006, 
				z=Math.sqrt(x*x+y*y)- 0.00002* Math.sin(y*52.35987755982988), 
				theta=Math.atan2(y, x)- 0.000003* Math.cos(52.35987755982988*x); 
		latlng[1]=z* Math.cos(theta); 
		latlng[0]=z* Math.sin(theta); 
		return latlng;
	}

}
