package com.ixsalor.fcw.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J31: a wash order's detail, confirming the service there and going on to comment. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailJobTest {

	private static String text(MyOrderDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheOrderConfirmsTheServiceAndThenOffersTheComment() throws Exception {
		StubServer.start();
		Map<String, Object> order = Orders.add(Jobs.loginAs("13800000031"), 1, 1);
		ActivityNavigator.getInstance().openMyOrders(Jobs.host());
		ListView list = Orders.shownList(Jobs.open(MyOrdersActivity.class), 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		MyOrderDetailActivity detail = Jobs.open(MyOrderDetailActivity.class);
		Jobs.idleUntil(() -> text(detail, R.id.tv_order_id).equals("订单号：" + order.get("order_id")));
		assertEquals("手机号：13800000031", text(detail, R.id.tv_mobile_num));
		assertEquals("¥30.0", text(detail, R.id.tv_total_price));
		assertEquals("确认服务完成", text(detail, R.id.btn));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_again).getVisibility());

		detail.findViewById(R.id.btn).performClick();
		Orders.confirmDialog();
		Jobs.idleUntil(() -> text(detail, R.id.btn).equals("去评价"));
		assertEquals(2, order.get("show_type"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_again).getVisibility());
		Application app = RuntimeEnvironment.getApplication();
		detail.findViewById(R.id.btn).performClick();
		assertEquals(CommentServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.layout_store_info).performClick();
		assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("page=store.html&storeID=101"));

		BroadcastSender.getInstance().sendOrderRelative(detail, BroadcastSender.TAB_ALL);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.isFinishing());
	}
}
