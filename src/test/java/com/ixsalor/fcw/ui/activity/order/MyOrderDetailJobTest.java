/*
 * Opens a wash order in show_type 1 from My orders and checks its detail: order id, mobile number,
 * price and confirm label, with the again button hidden. After confirming, show_type becomes 2,
 * the again button appears, the main button leads to the comment screen and the store row opens
 * the store page. The order-relative broadcast closes the screen.
 */
package com.ixsalor.fcw.ui.activity.order;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A wash order's detail, confirming the service there and going on to comment. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailJobTest {

	@Test
	public void showsTheOrderConfirmsTheServiceAndThenOffersTheComment() throws Exception {
		StubServer.start();
		Map<String, Object> order = Orders.add(Jobs.loginAs("13800000031"), 1, 1);
		MyOrderDetailActivity detail = Orders.openDetail(0, MyOrderDetailActivity.class);
		// The detail arrives asynchronously. The order id is the first field waited for, and the
		// other fields are read only after it.
		Jobs.idleUntil(() -> text(detail, R.id.tv_order_id).equals("订单号：" + order.get("order_id")));
		assertEquals("手机号：13800000031", text(detail, R.id.tv_mobile_num));
		// The total is price 30.0 from Orders.add, which is original_price 40.0 less reduce 10.0.
		// Here it keeps its decimal.
		assertEquals("¥30.0", text(detail, R.id.tv_total_price));
		assertEquals("确认服务完成", text(detail, R.id.btn));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_again).getVisibility());

		Orders.confirmOnDetail(detail);
		assertEquals(2, order.get("show_type"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_again).getVisibility());
		detail.findViewById(R.id.btn).performClick();
		assertEquals(CommentServiceActivity.class.getName(), Jobs.nextScreen());
		detail.findViewById(R.id.layout_store_info).performClick();
		// The store row starts an activity whose data ends with store.html and storeID 101, the
		// store_id that Orders.add sets.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()
				.endsWith("page=store.html&storeID=101"));
		Orders.assertClosesOnOrderChange(detail);
	}
}
