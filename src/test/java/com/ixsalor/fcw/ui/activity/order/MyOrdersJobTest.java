/*
 * Exercises the My orders screen. The tests cover the starting list of wash orders, switching to
 * maintenance through the title menu, confirming a row there into its detail, and choosing the
 * starting tab by navigator and pages by broadcast. setUp starts StubServer and logs in one user
 * whose id all three tests use to add orders. tab reaches a tab view by position so its selected
 * state can be checked.
 */
package com.ixsalor.fcw.ui.activity.order;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.maintain.MaintainOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Browse my orders by type and tab, confirm a service from its row. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersJobTest {

	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000030");
	}

	/**
	 * The first child of tab_indicator holds one view per tab, and position indexes into it.
	 */
	private static View tab(MyOrdersActivity orders, int position) {
		return ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_indicator)).getChildAt(0)).getChildAt(position);
	}

	@Test
	public void listsWashOrdersNewestFirstWithTheirStatus() {
		// Only two rows are expected from these five orders, with waiting as the second. So the
		// starting list is neither every order added nor in insertion order.
		Map<String, Object> waiting = Orders.add(userId, 1, 1);
		Orders.add(userId, 1, 3);
		Orders.add(userId, 4, 1);
		Orders.add("someone-else", 1, 1);
		Orders.add(userId, 1, 0);
		ActivityNavigator.getInstance().openMyOrders(Jobs.host());
		MyOrdersActivity orders = Jobs.open(MyOrdersActivity.class);

		// shownList waits until both the adapter count and the laid-out child count equal 2. A
		// stale or half-laid-out list therefore fails here rather than in the row checks.
		ListView list = Orders.shownList(orders, 2);
		assertEquals("交易完成", text(list.getChildAt(0), R.id.tv_status));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn).getVisibility());
		View row = list.getChildAt(1);
		assertEquals("待服务", text(row, R.id.tv_status));
		assertEquals("订单号：" + waiting.get("order_id"), text(row, R.id.tv_order_id));
		assertEquals("粤B12345", text(row, R.id.tv_car_number));
	}

	@Test
	public void typeMenuShowsMaintenanceOrdersWhoseConfirmOpensTheirDetailReadyForComment() throws Exception {
		Map<String, Object> order = Orders.add(userId, 4, 1);
		ActivityNavigator.getInstance().openMyOrders(Jobs.host());
		MyOrdersActivity orders = Jobs.open(MyOrdersActivity.class);
		Orders.shownList(orders, 0);

		// Type 1 is maintenance. Picking it hides the menu container and changes the title.
		Orders.pickType(orders, 1);
		assertEquals(View.GONE, orders.findViewById(R.id.layout_container).getVisibility());
		assertEquals("保养", text(orders, R.id.tv_title));
		View row = Orders.shownList(orders, 1).getChildAt(0);
		assertEquals(View.GONE, row.findViewById(R.id.btn_lottery).getVisibility());
		// Confirming from the row needs the dialog's positive button. The detail is then started
		// from here instead of from a row tap.
		row.findViewById(R.id.btn).performClick();
		Orders.confirmDialog();
		// peekNextStartedActivity only looks at the queued intent without removing it.
		Jobs.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		MaintainOrderDetailActivity detail = Jobs.open(MaintainOrderDetailActivity.class);
		// The detail loads after opening, so the test waits for its button to offer the comment.
		Jobs.idleUntil(() -> "去评价".equals(text(detail, R.id.btn)));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_lottery).getVisibility());
		assertEquals(2, order.get("show_type"));
	}

	@Test
	public void startTabIsOneBasedAndOrderBroadcastsSelectZeroBasedPages() {
		Orders.add(userId, 1, 1);
		Orders.add(userId, 1, 2);
		// With TAB_WAIT_COMMENT the pager starts on item 2, while the TAB_ALL broadcast below
		// selects item 0.
		ActivityNavigator.getInstance().openMyOrdersWithTab(Jobs.host(), MyOrdersActivity.TAB_WAIT_COMMENT);
		MyOrdersActivity orders = Jobs.open(MyOrdersActivity.class);
		ViewPager pager = orders.findViewById(R.id.viewpager);

		assertEquals(2, pager.getCurrentItem());
		assertTrue(tab(orders, 2).isSelected());
		// Only the show_type 2 order appears on this page.
		assertEquals("待评价", text(Orders.shownList(orders, 1).getChildAt(0), R.id.tv_status));
		BroadcastSender.getInstance().sendOrderRelative(orders, BroadcastSender.TAB_ALL);
		// Idling delivers the broadcast to the screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
		assertTrue(tab(orders, 0).isSelected() && !tab(orders, 2).isSelected());
		// Back on page 0, both wash orders are listed.
		Orders.shownList(orders, 2);
	}
}
