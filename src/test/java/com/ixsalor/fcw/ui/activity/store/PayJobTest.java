/*
 * Drives the store pay flow end to end under Robolectric against a stub server. Each test logs a
 * user in, gives them a car, and opens the pay page through the home page's plugin notification.
 * It then picks a coupon or a pay channel and checks the order the stub server recorded. openPay
 * is the shared entry and returns only once the page has its car and the ¥20.0 total, so later
 * clicks never race the page's loading.
 */
package com.ixsalor.fcw.ui.activity.store;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.other.CouponActivity;
import com.ixsalor.fcw.ui.activity.other.UnionPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A store's service package from the page's pay notification -> PayActivity -> an order per pay channel. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

	/**
	 * Kept in a field because the tests read server.orders to see what the page posted.
	 */
	private StubServer server;
	private String userId;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		userId = Jobs.loginAs("13800000037");
		// The car must exist before the pay page opens, because openPay waits for selectedCar to
		// be filled.
		Jobs.addCar(userId, "B12345");
	}

	/** Opens the pay page as the store page's pay notification does, once the cars and coupons have loaded. */
	private static PayActivity openPay(int serviceId, int zuo, int isCode) throws Exception {
		// serviceId, zuo and isCode are spliced into the notification JSON unquoted, so they
		// arrive as numbers; the other fields are fixed, with price 30 and original 40.
		Jobs.callPlugin(Jobs.openHomePage(),
				"KXCClientInfoPlugin", "[\"notification\",{\"type\":\"pay\",\"value\":{\"storeId\":101,\"serviceId\":" + serviceId
						+ ",\"zuo\":" + zuo + ",\"isCode\":" + isCode + ",\"typeId\":1,\"price\":30,\"original\":40,"
						+ "\"title\":\"福田洗车养护中心\",\"serviceName\":\"标准洗车\"}}]");
		PayActivity pay = Jobs.open(PayActivity.class);
		// The ¥20.0 total differs from both price and original in the notification, so reaching it
		// shows the coupons have loaded; waiting on it and on selectedCar keeps the clicks that
		// follow from acting on an empty page.
		Jobs.idleUntil(() -> pay.selectedCar != null && !pay.selectedCar.isEmpty() && text(pay, R.id.tv_total_price).equals("¥20.0"));
		return pay;
	}

	@Test
	public void anAlipayOrderWithTheCouponIsCreatedAndEndsUnpaid() throws Exception {
		PayActivity pay = openPay(1001, 5, 0);
		// The service price shows original, and the reduction is original minus total: 40 - 20 =
		// 20.
		assertEquals("¥40.0", text(pay, R.id.tv_service_price));
		assertEquals("已优惠¥20.0", text(pay, R.id.tv_reduce_price));

		// Robolectric does not deliver an activity result by itself, so the coupon page's result
		// is handed back to the pay page by hand below.
		pay.findViewById(R.id.layout_coupon).performClick();
		CouponActivity coupons = Jobs.open(CouponActivity.class);
		ListView rows = Jobs.ptrList(coupons);
		// Exactly one coupon row is offered, and its use button finishes the coupon page with a
		// result.
		assertEquals(1, rows.getAdapter().getCount());
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_use).performClick();
		assertTrue(coupons.isFinishing());
		shadowOf(pay).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(),
				shadowOf(coupons).getResultIntent());

		Jobs.pay(pay);
		Map<String, Object> order = server.orders.get(0);
		// Only five fields are compared by copying them into a second Map.of, so other order
		// fields may differ; Map.of throws on a null value, so each of the five must be present.
		assertEquals(Map.of("price", 20.0f, "coupon_id", 11, "pay_type", 1, "status", 4, "show_type", 0),
				Map.of("price", order.get("price"), "coupon_id", order.get("coupon_id"), "pay_type", order.get("pay_type"),
						"status", order.get("status"), "show_type", order.get("show_type")));
		// With the Alipay channel the order is created but nothing is started and the page stays
		// open.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(pay.isFinishing());
	}

	@Test
	public void anIsCodeOrderNeedsNoPaymentAndSpendsTheCoupon() throws Exception {
		// isCode 1 takes the no-payment path: pay leads straight to PaySuccessActivity and the pay
		// page closes.
		PayActivity pay = openPay(1001, 5, 1);
		assertEquals("标准洗车", text(pay, R.id.tv_service_name));
		Jobs.pay(pay);

		Jobs.open(PaySuccessActivity.class);
		assertTrue(pay.isFinishing());
		// show_type is 1 here, against 0 for the Alipay order, and the coupon with id 11 has left
		// the user's coupon list.
		assertEquals(1, server.orders.get(0).get("show_type"));
		assertFalse(Jobs.post("user/coupon_list", Map.of("user_id", userId)).contains("\"coupon_id\":11"));
	}

	@Test
	public void unionPayAsksThePasswordAndPostsTheServersFormUntilTheFinishPage() throws Exception {
		PayActivity pay = openPay(1001, 5, 0);
		ListView channels = pay.findViewById(R.id.lv_pay);
		// Position 2 in lv_pay is the UnionPay channel.
		channels.performItemClick(null, 2, 2);
		pay.findViewById(R.id.btn_pay).performClick();
		// The pay button opens a password dialog whose view is an EditText; the order is posted
		// only after its positive button.
		AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(password).getView()).setText("123456");
		password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The form page starts asynchronously; peek, unlike getNextStartedActivity, leaves the
		// intent queued.
		Jobs.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

		Intent form = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertTrue(form.getStringExtra("json").contains("name=\"pay_form\""));
		UnionPayActivity unionPay = Jobs.open(UnionPayActivity.class);
		// The order exists before the bank page: pay_type 3, with the same status 4 as the Alipay
		// case.
		assertEquals(3, server.orders.get(0).get("pay_type"));
		assertEquals(4, server.orders.get(0).get("status"));
		// The bank's page, once paid, goes to the finish page.
		shadowOf(unionPay.getWebView()).getWebViewClient().shouldOverrideUrlLoading(unionPay.getWebView(),
				"http://a.pay-site.example/ad/pay-finish.html");
		Jobs.open(PaySuccessActivity.class);
		assertTrue(unionPay.isFinishing());
	}

	@Test
	public void aSeatMismatchOrWeChatSendsNoOrder() throws Exception {
		// serviceId 1002 with zuo 7 does not match the user's car, so pay only shows a toast.
		PayActivity pay = openPay(1002, 7, 0);
		pay.findViewById(R.id.btn_pay).performClick();
		assertEquals(pay.getString(R.string.txt_car_seat_not_match), ShadowToast.getTextOfLatestToast());

		// A second pay page is opened in the same test; position 1 of lv_pay is WeChat, which is
		// refused with a toast.
		pay = openPay(1001, 5, 0);
		((ListView) pay.findViewById(R.id.lv_pay)).performItemClick(null, 1, 1);
		pay.findViewById(R.id.btn_pay).performClick();
		assertEquals(pay.getString(R.string.txt_wx_version_not_support), ShadowToast.getTextOfLatestToast());
		// Neither refusal reached the server.
		assertTrue(server.orders.isEmpty());
	}
}
