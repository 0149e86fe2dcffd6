package com.ixsalor.fcw.ui.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.util.FormatUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop-detail action opens the store page with the link's parameters; a page outside www is refused. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	private static StoreDetailActivity open(String uri) {
		ActivityNavigator.getInstance().openShopDetailAction(Jobs.host(), uri);
		return Jobs.openImplicit(StoreDetailActivity.class);
	}

	@Test
	public void opensTheStorePageAndClosesOnFinishBroadcast() {
		// The loaded URL shows store id 103, storeName=null since no name is given, and
		// showDialog=0 for the default display mode.
		StoreDetailActivity detail = open(FormatUtil.buildMaintainStoreUrl(103, FormatUtil.DISPLAY_MODE_DEFAULT));
		assertEquals(detail.getString(R.string.txt_store_detail), ((TextView) detail.findViewById(R.id.tv_title)).getText());
		assertEquals("file:///android_asset/www/maintainStore.html?m=showShopDetail&storeID=103&storeName=null&showDialog=0",
				shadowOf(detail.getWebView()).getLastLoadedUrl());

		// The finish broadcast is handled only once the looper runs, hence the wait.
		BroadcastSender.getInstance().sendFinishActivity(detail);
		Jobs.idleUntil(detail::isFinishing);
	}

	@Test
	public void aPageWithDotDotIsNotLoaded() {
		// The page parameter holds a plain .. segment and a percent-encoded %2E%2E one.
		StoreDetailActivity detail = open("kxcschemes://vjq.com?m=showShopDetail&page=..%2F%2E%2E/databases/fcw_data.db&storeID=101");
		// Refused means nothing is loaded at all, not a fallback page.
		assertNull(shadowOf(detail.getWebView()).getLastLoadedUrl());
	}
}
