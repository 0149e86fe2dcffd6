/*
 * Reveals and uses red packets and coupons that are opened through the navigator. openRedPacket
 * builds a RedPacketModel from JSON with the given store_id, opens the share screen and taps the
 * packet to reveal it. Using a packet of a known store finishes the screen and opens that store's
 * page. Using a coupon opens the list of stores for it. A store_id the server does not know shows
 * the server's message and keeps the screen open.
 */
package com.ixsalor.fcw.ui.activity.redpacket;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.CouponModel;
import com.ixsalor.fcw.model.viewmodel.RedPacketModel;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.CommonCordovaActivity;
import com.ixsalor.fcw.ui.activity.store.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A shared red packet or coupon is revealed and used: its store's page, or the coupon's stores. */
@RunWith(RobolectricTestRunner.class)
public class ShareRedPacketJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/**
	 * Only store_id varies between callers. 103 is a store the server finds, and 999 is not.
	 */
	private static ShareRedPacketActivity openRedPacket(int storeId) {
		ActivityNavigator.getInstance().openShareRedPacket(Jobs.host(), new Gson().fromJson("{\"store_id\":" + storeId
				+ ",\"store_name\":\"罗湖快修保养店\",\"service_name\":\"精致洗车\",\"redpacket_price\":20,\"original_price\":50.0}",
				RedPacketModel.class));
		ShareRedPacketActivity share = Jobs.open(ShareRedPacketActivity.class);
		// The details are checked only after this reveal tap.
		share.findViewById(R.id.iv_red_packet).performClick();
		return share;
	}

	@Test
	public void aSharedRedPacketLeadsToItsStore() {
		ShareRedPacketActivity share = openRedPacket(103);
		assertEquals("罗湖快修保养店", text(share, R.id.tv_name));
		// redpacket_price 20 is shown as "20", and original_price 50.0 as "¥50" without its
		// decimal.
		assertEquals("20", text(share, R.id.tv_discount_price));
		assertEquals("¥50", text(share, R.id.tv_original_price));
		share.findViewById(R.id.btn_use).performClick();
		// The screen finishes once the store lookup succeeds, and only then is the store page
		// started.
		Jobs.idleUntil(share::isFinishing);
		StoreDetailActivity detail = Jobs.openImplicit(StoreDetailActivity.class);
		// The store page is youzhi.html with storeID 103 and the name from the model.
		assertEquals("file:///android_asset/www/youzhi.html?m=showShopDetail&storeID=103&storeName=罗湖快修保养店",
				shadowOf(detail.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void aSharedCouponLeadsToItsStores() {
		// coupon_rule lists the services the coupon covers. The range text is built from their
		// service_name values.
		ActivityNavigator.getInstance().openShareCoupon(Jobs.host(), new Gson().fromJson("{\"coupon_id\":12,\"coupon_value\":50.0,"
				+ "\"coupon_rule\":[{\"service_name\":\"小保养\"}],\"expire_time\":\"2099-12-31\"}", CouponModel.class));
		ShareRedPacketActivity share = Jobs.open(ShareRedPacketActivity.class);
		share.findViewById(R.id.iv_red_packet).performClick();
		assertEquals("50.0", text(share, R.id.tv_cash_price));
		// One rule gives one name followed by a space.
		assertEquals("小保养 ", text(share, R.id.tv_range));
		assertEquals("有效期至：2099-12-31", text(share, R.id.tv_expire_time));
		share.findViewById(R.id.btn_use).performClick();
		CommonCordovaActivity stores = Jobs.open(CommonCordovaActivity.class);
		assertEquals(stores.getString(R.string.txt_suitable_store), ((TextView) stores.findViewById(R.id.tv_title)).getText());
		// The store list page gets the coupon_id as couponID and the suitable-store title.
		assertEquals("file:///android_asset/www/storeWithCoupon.html?couponID=12", shadowOf(stores.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void aStoreTheServerDoesNotKnowShowsItsMessageAndStays() {
		ShareRedPacketActivity share = openRedPacket(999);
		share.findViewById(R.id.btn_use).performClick();
		// The failure arrives asynchronously as a toast with the server's message, and the screen
		// is not finished.
		Jobs.idleUntil(() -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(share.isFinishing());
	}
}
