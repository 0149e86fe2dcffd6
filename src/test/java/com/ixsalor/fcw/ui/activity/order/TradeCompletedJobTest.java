/*
 * Confirms a wash order from its My orders row and checks the trade-completed screen that follows.
 * It shows the order, its comment button leads to the comment screen and done closes it. My orders
 * is then brought back through its lifecycle, landing on the waiting-for-comment page with the
 * order, and page 0 still lists it.
 */
package com.ixsalor.fcw.ui.activity.order;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The trade-completed screen after confirming a wash service from My orders. */
@RunWith(RobolectricTestRunner.class)
public class TradeCompletedJobTest {

	@Test
	public void showsTheServedOrderAndDoneTakesMyOrdersToWaitingForComment() throws Exception {
		StubServer.start();
		Map<String, Object> order = Orders.add(Jobs.loginAs("13800000036"), 1, 1);
		ActivityNavigator.getInstance().openMyOrders(Jobs.host());
		Application app = RuntimeEnvironment.getApplication();
		// Built with an ActivityController instead of Jobs.open, so the test can stop the screen
		// and later restart and resume it as a return from trade-completed would.
		ActivityController<MyOrdersActivity> ordersScreen = Robolectric.buildActivity(MyOrdersActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		MyOrdersActivity orders = ordersScreen.get();
		Orders.shownList(orders, 1).getChildAt(0).findViewById(R.id.btn).performClick();
		Orders.confirmDialog();
		// Confirming starts the trade-completed screen asynchronously, so the test waits until its
		// intent is queued.
		Jobs.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		// My orders is paused and stopped before the next screen opens, matching the order Android
		// uses when one screen covers another.
		ordersScreen.pause().stop();
		TradeCompletedActivity done = Jobs.open(TradeCompletedActivity.class);
		assertEquals("订单号：" + order.get("order_id"), text(done, R.id.tv_order_id));
		assertEquals("门店：福田洗车养护中心", text(done, R.id.tv_store_name));
		// Orders.add puts no service_time, so the expected text uses whatever the order map holds
		// after confirming.
		assertEquals("服务时间：" + order.get("service_time"), text(done, R.id.tv_trade_time));

		done.findViewById(R.id.btn_comment).performClick();
		assertEquals(CommentServiceActivity.class.getName(), Jobs.nextScreen());
		// tv_right is the done action. Idling lets the finish take effect.
		done.findViewById(R.id.tv_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.isFinishing());
		// On return the pager shows item 2, where the confirmed order now waits for comment.
		ordersScreen.restart().resume();
		assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
		ListView waitingForComment = Orders.shownList(orders, 1);
		assertEquals("待评价", text(waitingForComment.getChildAt(0), R.id.tv_status));
		((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(0);
		// Page 0 still lists the same single order.
		Orders.shownList(orders, 1);
	}
}
