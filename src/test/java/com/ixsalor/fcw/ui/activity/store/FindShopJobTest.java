/*
 * Opens the find-shop screen from a kxcschemes action and checks its web page and controls. The
 * filter icon runs showFilter() in the page, the map icon opens StoreMapActivity and a shop link
 * opens the store detail. The second test turns on pull-to-refresh through the page's plugin and
 * drags down. The filter is held back while the refresh runs and works again once the page sends
 * HideRefresh.
 */
package com.ixsalor.fcw.ui.activity.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

/** The find-shop action opens the shop list page with its filter; map icon and shop links lead on. */
@RunWith(RobolectricTestRunner.class)
public class FindShopJobTest {

	/**
	 * Set in setUp for each test, together with the shadow of its web view.
	 */
	private FindShopActivity findShop;
	private ShadowWebView web;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// The action's query, m=findShop and value=1, is appended to findShop.html when the page
		// loads.
		ActivityNavigator.getInstance().openFindShopAction(Jobs.host(), "kxcschemes://app.example?m=findShop&value=1");
		findShop = Jobs.openImplicit(FindShopActivity.class);
		web = shadowOf(findShop.getWebView());
	}

	@Test
	public void showsTheShopListAndLeadsToMapAndShop() {
		assertEquals(findShop.getString(R.string.txt_find_shop), ((TextView) findShop.findViewById(R.id.tv_title)).getText());
		assertEquals("file:///android_asset/www/findShop.html?m=findShop&value=1", web.getLastLoadedUrl());
		findShop.findViewById(R.id.iv_filter).performClick();
		// The filter runs in the page as a javascript: URL, so the last loaded URL records it.
		assertEquals("javascript:showFilter()", web.getLastLoadedUrl());

		findShop.findViewById(R.id.iv_fs_mode).performClick();
		Jobs.open(StoreMapActivity.class);

		web.getWebViewClient().shouldOverrideUrlLoading(findShop.getWebView(),
				"kxcschemes://vjq.com?m=showShopDetail&page=youzhi.html&storeID=102&storeName=南山汽车服务站");
		StoreDetailActivity detail = Jobs.openImplicit(StoreDetailActivity.class);
		assertEquals("file:///android_asset/www/youzhi.html?m=showShopDetail&storeID=102&storeName=南山汽车服务站",
				shadowOf(detail.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void aPullRefreshesThePageAndHoldsTheFilterUntilThePageEndsIt() throws Exception {
		// WebViewSetting with WebView_RefresHeader true turns on the pull-to-refresh header.
		Jobs.callPlugin(findShop.getWebView(), "KXCClientInfoPlugin",
				"[\"notification\",{\"type\":\"WebViewSetting\",\"WebView_RefresHeader\":true}]");
		long t = SystemClock.uptimeMillis();
		// A DOWN at y 0 followed by a MOVE to y 500 at the same time makes a long downward drag.
		// Idling one second lets the refresh run and call pullDownRefresh() in the page.
		findShop.getPtrWebView().onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		findShop.getPtrWebView().onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 500, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("javascript:pullDownRefresh()", web.getLastLoadedUrl());

		// While the refresh is running, the filter tap loads nothing, so the last URL stays
		// pullDownRefresh().
		findShop.findViewById(R.id.iv_filter).performClick();
		assertEquals("javascript:pullDownRefresh()", web.getLastLoadedUrl());
		// HideRefresh from the page ends the refresh, and only after idling does the filter work
		// again.
		Jobs.callPlugin(findShop.getWebView(), "KXCClientInfoPlugin", "[\"notification\",{\"type\":\"HideRefresh\"}]");
		ShadowLooper.idleMainLooper();
		findShop.findViewById(R.id.iv_filter).performClick();
		assertEquals("javascript:showFilter()", web.getLastLoadedUrl());
	}
}
