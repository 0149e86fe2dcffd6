/*
 * Checks the home page's city picker against the stub server. The page starts in city code 440300.
 * Opening the area list and tapping the grid's second cell stores 440100 and updates the city
 * label. After a wait, the web view gets a JavaScript refresh call and the list hides. The page's
 * client-info plugin then reports the new city id.
 */
package com.ixsalor.fcw.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.CitySpManager;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home page, and choosing its city from the drop-down list. */
@RunWith(RobolectricTestRunner.class)
public class HomeCityJobTest {

	private MainActivity main;
	private HomeFragment home;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		main = Jobs.openMain();
		home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
	}

	/**
	 * Sends a down and up pair through the root view at the view's centre in window coordinates,
	 * so the touch passes through every parent's dispatch on its way to the cell. The up is
	 * stamped 50 ms after the down, and the main looper is then run 200 ms of fake time so any
	 * posted work finishes.
	 */
	private static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		View root = view.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void choosingACityStoresItAndRefreshesThePage() throws Exception {
		assertEquals("file:///android_asset/www/index.html", shadowOf(home.getWebView()).getLastLoadedUrl());
		assertEquals("440300", CitySpManager.getInstance().getCityCode(main));
		assertEquals("深圳", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());

		main.findViewById(R.id.layout_area).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		Thread.sleep(900); // the list takes taps 800 ms (wall clock) after it opened
		GridView grid = main.findViewById(R.id.gv_city);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_container).getVisibility());
		// Child 1 is the second cell shown in the grid; the asserts below expect it to hold code
		// 440100 and the label 广州.
		tap(grid.getChildAt(1));

		assertEquals("440100", CitySpManager.getInstance().getCityCode(main));
		assertEquals("广州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		// The refresh and the hidden list are only checked after 1100 ms of fake time, so the test
		// expects them to arrive late rather than at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("javascript:pullDownRefresh()", shadowOf(home.getWebView()).getLastLoadedUrl());
		assertEquals(View.GONE, main.findViewById(R.id.layout_container).getVisibility());
		assertEquals("{\"city_id\":\"440100\"}",
				Jobs.callPlugin(home.getWebView(), "KXCClientInfoPlugin", "[\"getClientInfo\",[\"CityInfo\"]]"));
	}
}
