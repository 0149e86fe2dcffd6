/*
 * Pays for selected violations from ViolationOrderConfirmActivity and reads the resulting order
 * back from the stub server. setUp reaches the confirm page through ViolationQueryJobTest's
 * helpers: one car, its violation record, then the deal button. payWith picks a channel, presses
 * pay and polls orders() until the newest order has the wanted pay_type, then gives the channel's
 * answer time to be handled. Without a shadowed payment SDK the page stays open; with PaidAlipay
 * the payment goes through.
 */
package com.ixsalor.fcw.ui.activity.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.maintain.PaidAlipay;
import com.ixsalor.fcw.ui.activity.order.MyOrdersActivity;
import com.ixsalor.fcw.widget.MListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The selected violations -> the confirm page -> a violation order paid through a channel (which ends unpaid). */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ViolationPayJobTest {

	private ViolationOrderConfirmActivity confirm;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		ViolationQueryJobTest.addCar(Jobs.loginAs("13800000040"), "B12345", "LFV123", "EA2111");
		ViolationRecordActivity record = ViolationQueryJobTest.openRecord(ViolationQueryJobTest.openCars(1), 0);
		record.findViewById(R.id.btn_deal).performClick();
		confirm = Jobs.open(ViolationOrderConfirmActivity.class);
	}

	/** The user's violation orders on the server. */
	static List<Map<String, Object>> orders() throws Exception {
		// Gson reads numbers inside a Map<String, Object> as Double, so price, status and pay_type
		// come back as 390.0, 2.0, 1.0; callers compare with doubles.
		Map<String, Object> reply = new Gson().fromJson(Jobs.post("peccancy/pe_info",
				Map.of("user_id", UserInfoStore.getInstance().getUserId())), new TypeToken<Map<String, Object>>() {}.getType());
		return (List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("list");
	}

	/** Pays with the channel at the position (0 Alipay, 2 UnionPay) and waits until what the channel answers is handled. */
	private Map<String, Object> payWith(int position, double payType) throws Exception {
		((ListView) confirm.findViewById(R.id.lv_pay)).performItemClick(null, position, 0);
		confirm.findViewById(R.id.btn_pay).performClick();
		// The lambda cannot throw orders' checked exception, so it is wrapped; orders is fetched
		// twice per poll.
		Jobs.idleUntil(() -> {
			try {
				// Compared as Double because of how Gson parses, hence the double payType
				// parameter.
				return !orders().isEmpty() && orders().get(0).get("pay_type").equals(payType);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Thirty rounds of awaitPayChannel with a 10 ms sleep, at least 300 ms of sleep in all,
		// give the channel's reply time to reach the page before the order is read again.
		for (int i = 0; i < 30; i++) {
			Jobs.awaitPayChannel();
			Thread.sleep(10);
		}
		return orders().get(0);
	}

	@Test
	public void ordersTheSelectedViolationsAndTheAlipayPaymentEndsUnpaid() throws Exception {
		// The two violations selected on the record page give a ¥390 total.
		assertEquals("¥390", ((TextView) confirm.findViewById(R.id.tv_total_fee)).getText().toString());
		assertEquals(2, ((MListView) confirm.findViewById(R.id.listView)).getAdapter().getCount());

		Map<String, Object> order = payWith(0, 1.0);

		assertEquals(390.0, order.get("price"));
		assertEquals(2.0, order.get("pe_num"));
		// status 2, no pay.violation.order broadcast and an open page: the order exists but the
		// Alipay payment did not go through.
		assertEquals(2.0, order.get("status"));
		assertEquals("粤B12345", order.get("car_number"));
		assertFalse(confirm.isFinishing());
		assertTrue(Jobs.broadcasts("pay.violation.order").isEmpty());
	}

	@Test
	public void unionPayIsSentAsPayTypeThreeAndWeChatIsRefused() throws Exception {
		payWith(2, 3.0);
		assertFalse(confirm.isFinishing());

		((ListView) confirm.findViewById(R.id.lv_pay)).performItemClick(null, 1, 0);
		// Position 1, WeChat, is refused with a toast when pay is pressed.
		confirm.findViewById(R.id.btn_pay).performClick();
		assertEquals(confirm.getString(R.string.txt_wx_version_not_support), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.android.app.sdk")
	public void aPaymentThatGoesThroughOpensMyOrders() throws Exception {
		// PaidAlipay shadows the Alipay SDK, whose package must be in instrumentedPackages for
		// Robolectric to shadow it; the payment then succeeds, so the page closes, broadcasts and
		// opens My orders.
		payWith(0, 1.0);
		assertTrue(confirm.isFinishing());
		assertFalse(Jobs.broadcasts("pay.violation.order").isEmpty());
		Jobs.open(MyOrdersActivity.class);
	}
}
