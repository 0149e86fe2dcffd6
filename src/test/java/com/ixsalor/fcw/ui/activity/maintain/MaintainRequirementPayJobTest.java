/*
 * Drives the maintenance pay screen against a stub server that is started for each test, with one
 * requirement already submitted for a newly logged-in user. Each test reaches the pay screen
 * through the first store's quote. The first test pays through an Alipay shadow that reports
 * success, then reads the order status screen. The second test pays through the other channels,
 * then checks that the user stays on the pay screen and that the server keeps a single order.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Paying for the chosen quote, then the order's status. */
@RunWith(RobolectricTestRunner.class)
public class MaintainRequirementPayJobTest {

	/**
	 * Kept so tests can read the orders the stub server recorded; order 0 is the one created from
	 * the pay screen.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		Quotes.submit(Jobs.loginAs("13800000029"), "B12345");
	}

	/** The first store's quote, submitted: the pay screen. */
	private static MaintainRequirementPayActivity openPay() {
		// Quote row 0 belongs to the first store, and submitting its order starts the pay screen,
		// so openPay depends on the requirement setUp submitted.
		Quotes.detail(Quotes.quotes(), 0).findViewById(R.id.btn_submit_order).performClick();
		return Jobs.open(MaintainRequirementPayActivity.class);
	}

	@Test
	@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.android.app.sdk")
	public void paysTheQuoteAndShowsTheOrder() throws Exception {
		MaintainRequirementPayActivity pay = openPay();
		// The pay screen shows the same ¥1567 total that the quote list shows for this store.
		assertEquals("¥1567", text(pay, R.id.tv_price));
		assertEquals("门店：罗湖快修保养店", text(pay, R.id.tv_store_name));
		Jobs.pay(pay);

		MaintainOrderStatusActivity status = Jobs.open(MaintainOrderStatusActivity.class);
		// The status screen fills its fields from a request; the total price being filled is the
		// sign used that loading has finished.
		Jobs.idleUntil(() -> !text(status, R.id.tv_total_price).isEmpty());
		assertEquals("订单号：" + server.orders.get(0).get("order_id"), text(status, R.id.tv_order_id));
		assertEquals("罗湖快修保养店", text(status, R.id.tv_store_name));
		assertEquals("服务项目：机油、机油滤清器", text(status, R.id.tv_service_name));
		assertEquals("¥1567", text(status, R.id.tv_total_price));
	}

	/** The pay stand-ins end unpaid: the user stays on the pay screen, and a retry replaces the unpaid order. */
	@Test
	public void aPaymentThatEndsUnpaidLeavesTheOrderUnpaid() throws Exception {
		MaintainRequirementPayActivity pay = openPay();
		Jobs.pay(pay);
		// No screen was started, so the user is still on the pay screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The order exists on the server but stays at status 4.
		assertEquals(4, server.orders.get(0).get("status"));
		Object orderId = server.orders.get(0).get("order_id");

		ListView channels = pay.findViewById(R.id.lv_pay);
		// Row 1 of the channel list is chosen; paying with it only raises a toast saying the
		// WeChat version cannot pay.
		channels.performItemClick(channels.getChildAt(1), 1, 1);
		pay.findViewById(R.id.btn_pay).performClick();
		assertEquals("当前微信版本不支持支付", ShadowToast.getTextOfLatestToast());

		// Row 2 is then chosen and paid through Jobs.pay.
		channels.performItemClick(channels.getChildAt(2), 2, 2);
		Jobs.pay(pay);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// There is still one order with the same id and pay_type now 3, so the retry updated the
		// existing order instead of adding another.
		assertEquals(1, server.orders.size());
		Map<String, Object> order = server.orders.get(0);
		assertEquals(orderId, order.get("order_id"));
		assertEquals(3, order.get("pay_type"));
		assertEquals(4, order.get("status"));
	}
}
