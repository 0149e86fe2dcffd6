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
import com.ixsalor.fcw.ui.activity.maintain.MaintainOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J32: a maintenance order's detail with parts and labour, confirming the service there. */
@RunWith(RobolectricTestRunner.class)
public class MaintainOrderDetailJobTest {

	private static String text(MaintainOrderDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPartsAndLabourAndConfirmsTheService() throws Exception {
		StubServer.start();
		Map<String, Object> order = Orders.add(Jobs.loginAs("13800000032"), 4, 1);
		ActivityNavigator.getInstance().openMyOrders(Jobs.host());
		MyOrdersActivity orders = Jobs.open(MyOrdersActivity.class);
		Orders.pickType(orders, 1);
		ListView list = Orders.shownList(orders, 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		MaintainOrderDetailActivity detail = Jobs.open(MaintainOrderDetailActivity.class);
		Jobs.idleUntil(() -> text(detail, R.id.tv_total_price).equals("¥480"));
		assertEquals(1, ((ListView) detail.findViewById(R.id.lv)).getAdapter().getCount());
		assertEquals("确认服务完成", text(detail, R.id.btn));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_lottery).getVisibility());

		detail.findViewById(R.id.btn).performClick();
		Orders.confirmDialog();
		Jobs.idleUntil(() -> text(detail, R.id.btn).equals("去评价"));
		assertEquals(2, order.get("show_type"));
		Application app = RuntimeEnvironment.getApplication();
		detail.findViewById(R.id.btn).performClick();
		assertEquals(CommentServiceMaintainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.btn_lottery).performClick();
		assertEquals(LotteryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		BroadcastSender.getInstance().sendOrderRelative(detail, BroadcastSender.TAB_ALL);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.isFinishing());
	}
}
