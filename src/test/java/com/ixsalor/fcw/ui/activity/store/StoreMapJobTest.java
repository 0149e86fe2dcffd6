/*
 * Opens the store map the way the find-shop page does and checks what its MapView shows. openMap,
 * mapOf and marker are also used by RoutePlanJobTest. mapOf takes the MapView the screen placed
 * first in its container, and marker finds a child by the LatLng stored as its tag. The position
 * set with Jobs.locateAt before openMap decides which stores appear and the distance shown.
 */
package com.ixsalor.fcw.ui.activity.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map shows the stores near the device; a marker's panel leads to the store page. */
@RunWith(RobolectricTestRunner.class)
public class StoreMapJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	static StoreMapActivity openMap() {
		ActivityNavigator.getInstance().openFindShopAction(Jobs.host(), "kxcschemes://app.example?m=findShop&value=");
		// The map is reached from the find-shop list by its mode toggle, not opened directly.
		Jobs.openImplicit(FindShopActivity.class).findViewById(R.id.iv_fs_mode).performClick();
		return Jobs.open(StoreMapActivity.class);
	}

	/** The map view the screen put in its container. */
	static MapView mapOf(StoreMapActivity map) {
		ViewGroup container = (ViewGroup) map.findViewById(R.id.layout_container);
		return (MapView) container.getChildAt(0);
	}

	/** The marker image the map shows at the point. */
	static View marker(MapView mapView, double lat, double lng) {
		// Coordinates are compared with ==, so callers must pass the exact values the page set;
		// each child is cast as carrying a LatLng tag.
		for (int i = 0; i < mapView.getChildCount(); i++) {
			LatLng point = (LatLng) mapView.getChildAt(i).getTag();
			if (point.latitude == lat && point.longitude == lng) {
				return mapView.getChildAt(i);
			}
		}
		// Failing with AssertionError lets callers use marker both to fetch a marker and to assert
		// that it exists.
		throw new AssertionError("no marker at " + lat + "," + lng);
	}

	@Test
	public void showsNearbyStoresAndOpensTheTappedOne() {
		Jobs.locateAt(22.5440, 114.0590);
		StoreMapActivity map = openMap();
		MapView mapView = mapOf(map);
		// Four children are the store markers around this position.
		Jobs.idleUntil(() -> mapView.getChildCount() == 4);

		// Tapping a marker shows the info panel and adds one child to the map, 4 to 5; tapping the
		// map later removes both.
		marker(mapView, 22.5431, 114.0579).performClick();
		assertEquals(View.VISIBLE, map.findViewById(R.id.layout_store_info).getVisibility());
		assertEquals("福田洗车养护中心", ((TextView) map.findViewById(R.id.tv_store_name)).getText().toString());
		assertEquals("深圳市福田区深南大道1001号", ((TextView) map.findViewById(R.id.tv_store_address)).getText().toString());
		// Under a kilometre the distance is shown in metres with an m suffix.
		assertEquals("151m", ((TextView) map.findViewById(R.id.tv_distance)).getText().toString());
		assertEquals(5, mapView.getChildCount());

		// The panel, not the marker, opens the store page, with the store's name in the URL.
		map.findViewById(R.id.layout_store_info).performClick();
		StoreDetailActivity detail = Jobs.openImplicit(StoreDetailActivity.class);
		assertEquals("file:///android_asset/www/store.html?m=showShopDetail&storeID=101&storeName=福田洗车养护中心",
				shadowOf(detail.getWebView()).getLastLoadedUrl());

		mapView.performClick();
		assertEquals(View.GONE, map.findViewById(R.id.layout_store_info).getVisibility());
		assertEquals(4, mapView.getChildCount());
	}

	@Test
	public void aStoreOverAKilometreAwayShowsItsDistanceInKilometres() {
		Jobs.locateAt(22.7000, 113.8000);
		StoreMapActivity map = openMap();
		MapView mapView = mapOf(map);
		// Any loaded marker suffices here, since only one store is tapped.
		Jobs.idleUntil(() -> mapView.getChildCount() > 0);
		marker(mapView, 22.6393, 113.8107).performClick();
		// Over a kilometre the distance switches to kilometres with two decimals.
		assertEquals("6.84km", ((TextView) map.findViewById(R.id.tv_distance)).getText().toString());
	}
}
