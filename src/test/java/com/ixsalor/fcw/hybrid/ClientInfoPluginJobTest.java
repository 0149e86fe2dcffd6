/*
 * Drives KXCClientInfoPlugin the way the home page's script would. Each test sends a JSON action
 * array through Jobs.callPlugin on a freshly opened home page backed by StubServer. It then drains
 * the main looper and checks either the answer or a visible effect: a stored GPS position, a
 * signed URL, the web view background, or a toast or progress dialog.
 */
package com.ixsalor.fcw.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.server.StubServer;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home page's calls into KXCClientInfoPlugin: client info, and notifications reaching their native actions. */
@RunWith(RobolectricTestRunner.class)
public class ClientInfoPluginJobTest {

	private CordovaWebView page;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		page = Jobs.openHomePage();
	}

	/**
	 * Returns the plugin's raw answer. The looper is drained after the call so that toasts,
	 * dialogs and view changes the plugin posts exist before any assertion.
	 */
	private String call(String args) throws Exception {
		String answer = Jobs.callPlugin(page, "KXCClientInfoPlugin", args);
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	@Test
	public void gpsAnswersTheStoredPositionAndNothingBeforeAFix() throws Exception {
		// Before any location fix the plugin gives no answer, so the result is null.
		assertNull(call("[\"getClientInfo\",[\"GPS\"]]"));

		Jobs.locateAt(22.543, 114.057);

		JSONObject gps = new JSONObject(call("[\"getClientInfo\",[\"GPS\"]]"));
		assertEquals("22.543", gps.getString("lat"));
		assertEquals("114.057", gps.getString("lng"));
	}

	@Test
	public void signAnswersTheUrlWithItsParamsSignedWithoutAPositionBeforeAFix() throws Exception {
		String answer = call("[\"Sign\",[\"http://api.carwash.example:8888/v6/store/list\",{\"city_id\":440300,\"NeedGPS\":1}]]");
		// Wrapping the answer in brackets and reading element 0 unquotes it as a JSON string.
		String signed = new JSONArray("[" + answer + "]").getString(0);

		// The NeedGPS flag is dropped from the query and, with no fix yet, no position is added.
		// Only city_id and a sign of 32 lowercase hex characters remain.
		assertTrue(signed, signed.matches("http://api.carwash.example:8888/v6/store/list\\?city_id=440300&sign=[0-9a-f]{32}"));
	}

	@Test
	public void webViewSettingReachesTheVisibleTabsPage() throws Exception {
		call("[\"notification\",{\"type\":\"WebViewSetting\",\"WebView_BGColor\":\"ff336699\",\"WebView_RefresHeader\":true}]");

		// The colour arrives as an ARGB hex string without '#'. "ff336699" has full alpha, so it
		// equals the opaque colour #336699.
		assertEquals(Color.parseColor("#336699"), shadowOf(page).getBackgroundColor());
	}

	@Test
	public void hudInfoShowsAToastOrAProgressDialog() throws Exception {
		// The messageType Success shows the value as a toast, while Progressing opens a progress
		// dialog instead.
		call("[\"notification\",{\"type\":\"ShowHUDInfo\",\"value\":\"已收藏\",\"messageType\":\"Success\"}]");
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

		call("[\"notification\",{\"type\":\"ShowHUDInfo\",\"value\":\"加载中\",\"messageType\":\"Progressing\"}]");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
