/*
 * Covers shared red packets and vouchers that arrive while logged out. openSharedThenLogIn hands
 * the shared JSON to the home page's plugin, reveals it, taps use and logs in on the login screen
 * that use opens. A later RedPacketActivity then shows the claimed item, and its use leads to the
 * store page or the coupon's store list. The last test logs in with a packet that is not given and
 * expects My red packets instead, with the stored service id cleared.
 */
package com.ixsalor.fcw.ui.activity.redpacket;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.CouponSpManager;
import com.ixsalor.fcw.dao.RedPacketSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.CommonCordovaActivity;
import com.ixsalor.fcw.ui.activity.LoginActivity;
import com.ixsalor.fcw.ui.activity.store.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared red packet or voucher is opened, kept, claimed by the next login and shown again to be used. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobTest {

	/**
	 * is_coupon 2 carries red-packet fields under item. The voucher test instead uses is_coupon 1
	 * with coupon_id and coupon_value.
	 */
	private static final String SHARED_PACKET = "{\"status\":1,\"data\":{\"is_coupon\":2,\"item\":{\"store_id\":102,"
			+ "\"store_name\":\"南山汽车服务站\",\"service_id\":1003,\"service_name\":\"快速洗车\",\"redpacket_price\":10,"
			+ "\"original_price\":35.0}}}";

	/**
	 * Kept from setUp so tests can read StubServer's counters.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	/** Opens the shared one as a page does (getRedPacket), taps "use" (which asks for a login) and logs in there. */
	private static RedPacketActivity openSharedThenLogIn(String json, String mobile) throws Exception {
		// A notification of type getRedPacket with the JSON as its value opens RedPacketActivity.
		Jobs.callPlugin(Jobs.openHomePage(), "KXCClientInfoPlugin",
				"[\"notification\",{\"type\":\"getRedPacket\",\"value\":" + json + "}]");
		RedPacketActivity shared = Jobs.open(RedPacketActivity.class);
		shared.findViewById(R.id.iv_red_packet).performClick();
		// Nobody is logged in yet, so use opens the login screen rather than the store.
		shared.findViewById(R.id.btn_use).performClick();
		Jobs.logInOn(Jobs.open(LoginActivity.class), mobile);
		return shared;
	}

	@Test
	public void aSharedRedPacketIsClaimedAtLoginAndLeadsToItsStore() throws Exception {
		RedPacketActivity shared = openSharedThenLogIn(SHARED_PACKET, "13800000043");
		assertEquals("南山汽车服务站", text(shared, R.id.tv_name));
		// original_price 35.0 is shown without its decimal.
		assertEquals("¥35", text(shared, R.id.tv_original_price));

		// The claim at login opens a second RedPacketActivity, and the remaining checks read that
		// one.
		RedPacketActivity claimed = Jobs.open(RedPacketActivity.class);
		claimed.findViewById(R.id.iv_red_packet).performClick();
		assertEquals("快速洗车", text(claimed, R.id.tv_service));
		assertEquals("10", text(claimed, R.id.tv_discount_price));
		// The claimed packet's service_id is stored through RedPacketSpManager.
		assertEquals(1003, RedPacketSpManager.getInstance().getRedPacketServiceId(claimed));
		// The server's redpacket_num counter for the logged-in user is 2 after this claim.
		assertEquals(2, (int) server.counters.get("redpacket_num").apply(UserInfoStore.getInstance().getUserId()));

		claimed.findViewById(R.id.btn_use).performClick();
		Jobs.idleUntil(claimed::isFinishing);
		StoreDetailActivity detail = Jobs.openImplicit(StoreDetailActivity.class);
		// The store page for a red packet is youzhi.html with storeID 102 and the store name from
		// the shared JSON.
		assertEquals("file:///android_asset/www/youzhi.html?m=showShopDetail&storeID=102&storeName=南山汽车服务站",
				shadowOf(detail.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void aSharedVoucherIsClaimedAtLoginAndOpensItsStores() throws Exception {
		openSharedThenLogIn("{\"status\":1,\"data\":{\"is_coupon\":1,\"item\":{\"coupon_id\":11,\"coupon_value\":10.0}}}",
				"13800000044");
		RedPacketActivity claimed = Jobs.open(RedPacketActivity.class);
		claimed.findViewById(R.id.iv_red_packet).performClick();
		assertEquals("10.0", text(claimed, R.id.tv_cash_price));
		// Each service name is followed by a space, so the text ends with one.
		assertEquals("标准洗车 快速洗车 ", text(claimed, R.id.tv_range));
		assertEquals(11, CouponSpManager.getInstance().getCouponId(claimed));

		claimed.findViewById(R.id.btn_use).performClick();
		CommonCordovaActivity stores = Jobs.open(CommonCordovaActivity.class);
		// coupon_id 11 becomes the couponID query of the store list page.
		assertEquals("file:///android_asset/www/storeWithCoupon.html?couponID=11", shadowOf(stores.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void aPendingRedPacketThatLoginDoesNotGiveOpensMyRedPacketsAndIsCleared() throws Exception {
		// Logs in once and then clears the stored user, so the shared flow has to log in again
		// with the same mobile.
		Jobs.loginAs("13800000045");
		UserInfoStore.getInstance().clearUserInfo();
		// Switching service_id to 1001 makes this packet one that the login does not give.
		String again = SHARED_PACKET.replace("1003", "1001");
		openSharedThenLogIn(again, "13800000045");
		Jobs.open(MyRedPacketActivity.class);
		// The stored service id reads -1 once the pending packet has been cleared.
		assertEquals(-1, RedPacketSpManager.getInstance().getRedPacketServiceId(RuntimeEnvironment.getApplication()));
	}
}
