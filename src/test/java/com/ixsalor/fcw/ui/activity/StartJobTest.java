/*
 * Covers startup. runSplash builds SplashActivity and checks that it starts nothing within 2.9
 * simulated seconds, but has finished and started the next screen by 3.1 seconds. A first run
 * leads to GuideActivity and sets a per-version first-run flag, while a later run goes straight to
 * MainActivity. Main asks for GPS when it is off and switches between three tab fragments tagged
 * "0", "1" and "2". Other tests recreate the splash during its delay, recreate main on a non-home
 * tab, and check that a last known fix reaches LbsSpManager.
 */
package com.ixsalor.fcw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.fragment.HomeFragment;
import com.ixsalor.fcw.ui.fragment.MineFragment;
import com.ixsalor.fcw.ui.fragment.MoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** The start: splash, its delay, the guide on a version's first run, the main page after and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	private static Intent runSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 2900 ms and then 200 ms more bracket the splash delay: nothing has started at 2.9 s, and
		// the next screen has started by 3.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensGuideThenLaterRunsOpenMainWithItsThreeTabs() throws Exception {
		StubServer.start();
		Intent first = runSplash();
		assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
		// The first-run flag lives in the "Config" preferences under a key ending in the version
		// "1.0". It is true after the first splash, so the second splash goes to main.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE)
				.getBoolean("SP_IS_FIRST_ENTER_APP1.0", false));
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
		// The guide's enter button opens main and finishes the guide.
		guide.findViewById(com.ixsalor.fcw.R.id.layout_enter).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		Intent later = runSplash();
		assertEquals(MainActivity.class.getName(), later.getComponent().getClassName());
		// GPS is turned off before main is built, so main's creation shows the open-GPS alert.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, later).setup().get();
		assertEquals(main.getString(R.string.txt_open_gps_first),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Home is selected at start, and each tab tap leaves exactly its own fragment visible.
		assertOnlyTabShown(main, "0", HomeFragment.class);
		showTab(main, R.id.tab_more);
		assertOnlyTabShown(main, "1", MoreFragment.class);
		showTab(main, R.id.tab_mine);
		assertOnlyTabShown(main, "2", MineFragment.class);
		showTab(main, R.id.tab_home);
		assertOnlyTabShown(main, "0", HomeFragment.class);
	}

	private static void showTab(MainActivity main, int tab) {
		main.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertOnlyTabShown(MainActivity main, String tag, Class<?> screen) {
		// For each tag, visibility must be true exactly for the wanted tag; a fragment that was
		// never added counts as not visible. The wanted tag must also hold the expected fragment
		// class.
		for (String each : new String[] {"0", "1", "2"}) {
			Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(each);
			assertEquals(each.equals(tag), fragment != null && fragment.isVisible());
		}
		assertTrue(screen.isInstance(main.getSupportFragmentManager().findFragmentByTag(tag)));
	}

	@Test
	public void aSplashRecreatedDuringItsDelayOpensTheNextPageOnce() throws Exception {
		StubServer.start();
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Recreating at 1 s and idling 3.1 s more covers the delay of both the old and the new
		// splash. The queue must hold exactly one Guide start, so the next screen opens once.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(GuideActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void aMainScreenRecreatedOnAnotherTabGoesBackToHome() throws Exception {
		StubServer.start();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		showTab(controller.get(), R.id.tab_mine);
		// After recreating with Mine selected, tapping home must leave home as the only visible
		// tab fragment.
		MainActivity main = controller.recreate().get();
		showTab(main, R.id.tab_home);
		assertOnlyTabShown(main, "0", HomeFragment.class);
	}

	@Test
	public void locationFixIsSavedThroughTheApplicationListener() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(22.543);
		fix.setLongitude(114.057);
		// No server is started here. The fix is only the provider's last known GPS location, which
		// the splash run picks up.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		runSplash();

		// The stored latitude and longitude are strings with the same digits as the fix.
		assertEquals("22.543", LbsSpManager.getInstance().getLat());
		assertEquals("114.057", LbsSpManager.getInstance().getLng());
	}
}
