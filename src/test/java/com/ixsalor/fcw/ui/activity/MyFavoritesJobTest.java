/*
 * Logs in a user, collects shops on StubServer, opens the Mine tab and waits for the favourites
 * count. It then taps the row into a CommonCordovaActivity loading myfavorites.html for that user,
 * and follows an appschemes link from that page into StoreDetailActivity.
 */
package com.ixsalor.fcw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.store.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Mine -> my favourites: the count from the server, the favourites page for the user, a shop of it. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoritesJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@Test
	public void opensTheUsersFavouritesPageAndAShopOfIt() throws Exception {
		String userId = Jobs.loginAs("13800000019");
		Jobs.post("store/collect", Map.of("user_id", userId, "store_id", "102"));
		Jobs.post("store/collect", Map.of("user_id", userId, "store_id", "103"));
		// Collecting store 103 a second time removes it again, so with only 102 left the row reads
		// 1个收藏.
		Jobs.post("store/collect", Map.of("user_id", userId, "store_id", "103"));
		MainActivity main = Jobs.openMineTab();
		TextView count = (TextView) main.findViewById(R.id.tv_my_favorites_prompt);
		Jobs.idleUntil(() -> "1个收藏".equals(count.getText().toString()));

		main.findViewById(R.id.layout_my_favorites).performClick();
		CommonCordovaActivity page = Jobs.open(CommonCordovaActivity.class);
		assertEquals(page.getString(R.string.txt_my_favorites), ((TextView) page.findViewById(R.id.tv_title)).getText());
		// The page is the packaged asset, with the user id passed in its query.
		assertEquals("file:///android_asset/www/myfavorites.html?user_id=" + userId,
				shadowOf(page.getWebView()).getLastLoadedUrl());

		// The web view client handles an appschemes link with m=showShopDetail by opening the shop
		// detail through an implicit intent. The page parameter becomes the path, and the
		// remaining parameters stay in the query after it.
		shadowOf(page.getWebView()).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(),
				"appschemes://app.example?m=showShopDetail&page=youzhi.html&storeID=102&storeName=南山汽车服务站");
		StoreDetailActivity detail = Jobs.openImplicit(StoreDetailActivity.class);
		assertEquals("file:///android_asset/www/youzhi.html?m=showShopDetail&storeID=102&storeName=南山汽车服务站",
				shadowOf(detail.getWebView()).getLastLoadedUrl());
	}
}
