/*
 * Walks from the Mine tab to the user's red packets. The test waits for the count prompt, opens
 * the packets page for the logged-in user, opens the rules page from its right action and follows
 * a store link from the page to the store detail.
 */
package com.ixsalor.fcw.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.MainActivity;
import com.ixsalor.fcw.ui.activity.common.CommonWebViewActivity;
import com.ixsalor.fcw.ui.activity.store.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine -> my red packets: the new user's red packet counted, the page for the user, its rules and shops. */
@RunWith(RobolectricTestRunner.class)
public class MyRedPacketJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@Test
	public void showsTheUsersRedPacketsWithRulesAndShops() throws Exception {
		String userId = Jobs.loginAs("13800000042");
		MainActivity main = Jobs.openMineTab();
		TextView count = (TextView) main.findViewById(R.id.tv_my_packet_prompt);
		// The count comes from the server after the tab opens, so the test waits for it. A freshly
		// logged-in user shows one red packet.
		Jobs.idleUntil(() -> "1个红包".equals(count.getText().toString()));

		main.findViewById(R.id.layout_my_packet).performClick();
		MyRedPacketActivity packets = Jobs.open(MyRedPacketActivity.class);
		// The page URL carries the logged-in user's id as userID.
		assertEquals("file:///android_asset/www/mypackage/mypackage.html?userID=" + userId,
				shadowOf(packets.getWebView()).getLastLoadedUrl());

		packets.findViewById(R.id.tv_right).performClick();
		CommonWebViewActivity rules = Jobs.open(CommonWebViewActivity.class);
		assertEquals(rules.getString(R.string.txt_my_red_packet), ((TextView) rules.findViewById(R.id.tv_title)).getText());
		assertEquals(rules.getString(R.string.url_use_rule), rules.getIntent().getStringExtra(CommonWebViewActivity.EXTRA_URL));

		// Calls the web view client's link handler directly with a kxcschemes link, as a tap in
		// the page would. That starts StoreDetailActivity implicitly.
		shadowOf(packets.getWebView()).getWebViewClient().shouldOverrideUrlLoading(packets.getWebView(),
				"kxcschemes://vjq.com?m=showShopDetail&page=store.html&storeID=101&storeName=福田洗车养护中心");
		StoreDetailActivity detail = Jobs.openImplicit(StoreDetailActivity.class);
		assertEquals("file:///android_asset/www/store.html?m=showShopDetail&storeID=101&storeName=福田洗车养护中心",
				shadowOf(detail.getWebView()).getLastLoadedUrl());
	}
}
