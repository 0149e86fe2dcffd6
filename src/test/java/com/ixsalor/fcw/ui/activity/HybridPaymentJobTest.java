/*
 * Opens pay/unionPay.html in CommonCordovaActivity and sends payment notifications through
 * KXCClientInfoPlugin. Jobs.awaitPayChannel waits until the channel's answer is handled, and the
 * last URL the web view loaded is the javascript callback the page received. The cases cover an
 * Alipay order created on StubServer, channel-less payments that only report a status, WeChat
 * being refused with a toast, and the UnionPay finish URL closing the page.
 */
package com.ixsalor.fcw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A page's payment notification -> the pay task for its channel -> the result script back to the page. */
@RunWith(RobolectricTestRunner.class)
public class HybridPaymentJobTest {

	private CommonCordovaActivity page;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		CommonPageModel model = new CommonPageModel();
		model.setPage("pay/unionPay.html");
		// The navigator starts the page from Jobs.host(), and Jobs.open then builds the activity
		// it started.
		ActivityNavigator.getInstance().openCommonPage(Jobs.host(), model);
		page = Jobs.open(CommonCordovaActivity.class);
	}

	/** Sends the page's payment notification and waits until what the channel answers is handled. */
	private String pay(String params) throws Exception {
		Jobs.callPlugin(page.getWebView(), "KXCClientInfoPlugin",
				"[\"notification\",{\"type\":\"payment\",\"value\":" + params + "}]");
		Jobs.awaitPayChannel();
		// The result reaches the page as a javascript: URL loaded into the web view, so the last
		// loaded URL is the callback that ran.
		return shadowOf(page.getWebView()).getLastLoadedUrl();
	}

	@Test
	public void anAlipayPaymentOfTheServersOrderEndsUnpaidAndThePageIsTold() throws Exception {
		String userId = Jobs.loginAs("13800000038");
		Jobs.addCar(userId, "B12345");
		// Creates an order on the server for a logged-in user who has the car B12345. The reply's
		// data.out_trade_no is the trade number the Alipay payment refers to.
		Map<?, ?> reply = new Gson().fromJson(Jobs.post("order/create", Map.of("user_id", userId, "order_type", "1",
				"store_id", "101", "service_id", "1001", "pay_type", "1", "car_number", "B12345", "car_area_id", "440000",
				"zuo_info", "5")), Map.class);
		String tradeNo = (String) ((Map<?, ?>) reply.get("data")).get("out_trade_no");

		// The payment ends unpaid: the page is told payFailed(), and the server's first order
		// records status 4.
		assertEquals("javascript:payFailed()", pay("{\"paymentType\":\"alipay\",\"out_trade_no\":\"" + tradeNo + "\"}"));
		assertEquals(4, StubServer.current().orders.get(0).get("status"));
	}

	@Test
	public void aPaymentWithoutChannelReportsItsStatusAndWeChatIsRefused() throws Exception {
		// With paymentType none nothing is charged. Status 1 maps to paySuccess() and status 0 to
		// payFailed().
		assertEquals("javascript:paySuccess()", pay("{\"paymentType\":\"none\",\"status\":1}"));
		assertEquals("javascript:payFailed()", pay("{\"paymentType\":\"none\",\"status\":0}"));

		// wxpay is refused with the not-supported toast.
		pay("{\"paymentType\":\"wxpay\",\"order_id\":1}");
		assertEquals(page.getString(R.string.txt_wx_version_not_support), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theUnionPayFinishPageClosesThePageWithTheSuccessBroadcast() {
		// The web view client intercepts the pay-finish URL. The activity finishes and sends the
		// unionpay.success broadcast.
		shadowOf(page.getWebView()).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(),
				"http://ad.app.example/ad/pay-finish.html");
		assertTrue(page.isFinishing());
		assertFalse(Jobs.broadcasts("unionpay.success").isEmpty());
	}
}
