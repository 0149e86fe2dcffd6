/*
 * Checks the route page reached from a store's map panel. setUp reuses StoreMapJobTest's helpers
 * to place the device, open the map, tap the store at 22.5485,114.1317 and press its navigation
 * button. The tests then look at the two markers on the route map and at the intent the nav button
 * sends, which depends on which map packages install has registered.
 */
package com.ixsalor.fcw.ui.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** From a store's panel on the map, the drive there and the hand-off to a map app. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanJobTest {

	private RoutePlanActivity route;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		Jobs.locateAt(22.5440, 114.0590);
		StoreMapActivity map = StoreMapJobTest.openMap();
		MapView mapView = StoreMapJobTest.mapOf(map);
		// Four markers mean the nearby stores have loaded; tapping earlier would find no marker.
		Jobs.idleUntil(() -> mapView.getChildCount() == 4);
		StoreMapJobTest.marker(mapView, 22.5485, 114.1317).performClick();
		map.findViewById(R.id.layout_nav).performClick();
		route = Jobs.open(RoutePlanActivity.class);
	}

	/**
	 * Registers a package with the shadow package manager so the page sees it as installed.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void drawsTheDriveAndOpensTheInstalledMapApp() {
		MapView mapView = (MapView) ((ViewGroup) route.findViewById(R.id.layout_map)).getChildAt(0);
		// Two children: a marker at the device's location and one at the store; marker throws if
		// either is missing, so the next two calls are the assertion.
		Jobs.idleUntil(() -> mapView.getChildCount() == 2);
		StoreMapJobTest.marker(mapView, 22.5440, 114.0590);
		StoreMapJobTest.marker(mapView, 22.5485, 114.1317);

		install("com.baidu.BaiduMap");
		route.findViewById(R.id.tv_nav).performClick();
		Intent intent = shadowOf(route).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", intent.getPackage());
		// With a single map package installed, its intent starts at once and carries the store's
		// raw coordinates.
		assertTrue(intent.toUri(0), intent.getData().toString().contains("location=22.5485,114.1317"));
	}

	@Test
	public void withNoMapAppItSaysSoAndWithTwoTheUserChooses() {
		route.findViewById(R.id.tv_nav).performClick();
		assertEquals(route.getString(R.string.txt_tips_installed_no_map), ShadowToast.getTextOfLatestToast());

		install("com.baidu.BaiduMap");
		install("com.autonavi.minimap");
		route.findViewById(R.id.tv_nav).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup options = (ViewGroup) shadowOf(dialog).getView();
		// The dialog holds one view per installed app; child 1 is the second package installed.
		options.getChildAt(1).performClick();
		Intent intent = shadowOf(route).getNextStartedActivity();
		assertEquals("com.autonavi.minimap", intent.getPackage());
		// The expected pair comes from the page's own convertCoordinates, so this checks that the
		// converted values, not the raw ones, are sent as lat and lon.
		double[] gcj = RoutePlanActivity.convertCoordinates(new double[] {22.5485, 114.1317});
		assertTrue(intent.getDataString(), intent.getDataString().contains("&lat=" + gcj[0] + "&lon=" + gcj[1]));
	}
}
