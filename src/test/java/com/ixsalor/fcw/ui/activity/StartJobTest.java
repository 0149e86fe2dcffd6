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

import com.ixsalor.fcw.dao.LbsSpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: splash, its delay, the guide on a version's first run, the main page after. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	private static Intent runSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensGuideThenLaterRunsOpenMain() {
		Intent first = runSplash();
		assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE)
				.getBoolean("SP_IS_FIRST_ENTER_APP1.0", false));
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
		guide.findViewById(com.ixsalor.fcw.R.id.layout_enter).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
	}

	@Test
	public void locationFixIsSavedThroughTheApplicationListener() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(22.543);
		fix.setLongitude(114.057);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		runSplash();

		assertEquals("22.543", LbsSpManager.getInstance().getLat());
		assertEquals("114.057", LbsSpManager.getInstance().getLng());
	}
}
