/*
 * Exercises the Mine tab with the stub server seeded inside each test. A logged-in user with
 * orders of several show types and a red-packet counter must see its name, counts and badges. Each
 * row must then start its own screen. With no login, the name shows the not-logged-in text, the
 * red-packet prompt is hidden, and each listed row starts the login screen.
 */
package com.ixsalor.fcw.ui.fragment;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.CommonCordovaActivity;
import com.ixsalor.fcw.ui.activity.LoginActivity;
import com.ixsalor.fcw.ui.activity.MainActivity;
import com.ixsalor.fcw.ui.activity.car.MyCarsActivity;
import com.ixsalor.fcw.ui.activity.mine.MineNoticeActivity;
import com.ixsalor.fcw.ui.activity.mine.SettingActivity;
import com.ixsalor.fcw.ui.activity.mine.UserInfoActivity;
import com.ixsalor.fcw.ui.activity.order.MyOrdersActivity;
import com.ixsalor.fcw.ui.activity.redpacket.MyRedPacketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The Mine tab shows the stored user and the server's counters; its rows open their screens or login. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	/**
	 * Puts one order straight into the stub server's order list with a fresh id from nextId;
	 * order_type is fixed at 1, and show_type decides which count the order feeds.
	 */
	private void addOrder(String userId, int showType) {
		Map<String, Object> order = new HashMap<>();
		order.put("order_id", server.nextId());
		order.put("user_id", userId);
		order.put("order_type", 1);
		order.put("show_type", showType);
		server.orders.add(order);
	}

	/**
	 * The badge is taken as the second child of the row's parent, so this depends on the layout
	 * placing the count view right after the row.
	 */
	private static View badgeOf(MainActivity main, int layoutId) {
		return ((ViewGroup) main.findViewById(layoutId).getParent()).getChildAt(1);
	}

	@Test
	public void showsTheServersCountersAndOpensEachRowsScreenForTheLoggedInUser() throws Exception {
		String userId = Jobs.loginAs("13800000006");
		addOrder(userId, 1);
		addOrder(userId, 1);
		addOrder(userId, 2);
		addOrder(userId, 3);
		// This order belongs to another user and must not raise any of the counts checked below.
		addOrder("someone-else", 2);
		// The counter is a function of the requesting user id: it answers 4 for the logged-in user
		// and 0 for any other.
		server.counters.put("redpacket_num", id -> id.equals(userId) ? 4 : 0);

		MainActivity main = Jobs.openMineTab();
		// The test idles until the red-packet prompt reads 4, so the server's counters have been
		// applied before the other views are checked.
		Jobs.idleUntil(() -> text(main, R.id.tv_my_packet_prompt).equals("4个红包"));

		assertEquals("13800000006", text(main, R.id.tv_userName));
		assertEquals("0个收藏", text(main, R.id.tv_my_favorites_prompt));
		// The wait-service badge of 2 matches the two orders with show_type 1.
		assertEquals("2", ((TextView) badgeOf(main, R.id.layout_wait_service)).getText().toString());
		assertEquals("1", ((TextView) badgeOf(main, R.id.layout_wait_comment)).getText().toString());
		// The same wait-service count must also be kept in the stored user view model, not only
		// shown on the badge.
		assertEquals(2, UserInfoStore.getInstance().getUserViewModel().getTo_service().intValue());

		main.findViewById(R.id.layout_wait_comment).performClick();
		Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MyOrdersActivity.class.getName(), orders.getComponent().getClassName());
		// The default of -1 makes a missing tab extra fail the assert rather than pass by chance.
		assertEquals(3, orders.getIntExtra(MyOrdersActivity.EXTRA_TAB_INDEX, -1));
		// rows and screens are parallel arrays: the row at index i must start the screen at index
		// i, so any change must be made to both.
		int[] rows = {R.id.layout_userInfo, R.id.layout_setting, R.id.layout_my_cars, R.id.layout_my_favorites,
				R.id.layout_my_packet, R.id.tv_notification, R.id.layout_all_orders};
		Class<?>[] screens = {UserInfoActivity.class, SettingActivity.class, MyCarsActivity.class,
				CommonCordovaActivity.class, MyRedPacketActivity.class, MineNoticeActivity.class, MyOrdersActivity.class};
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), Jobs.nextScreen());
		}
	}

	@Test
	public void loggedOutShowsNoCountsAndEveryUserRowOpensLogin() {
		// No loginAs call runs first, so the tab is shown for a logged-out user.
		MainActivity main = Jobs.openMineTab();

		assertEquals(main.getString(R.string.txt_not_login), text(main, R.id.tv_userName));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_my_packet_prompt).getVisibility());
		for (int row : new int[] {R.id.layout_userInfo, R.id.layout_my_cars, R.id.layout_my_favorites, R.id.layout_my_packet,
				R.id.layout_feedback, R.id.tv_notification, R.id.layout_wait_service, R.id.layout_wait_comment,
				R.id.layout_refund, R.id.layout_all_orders}) {
			main.findViewById(row).performClick();
			assertEquals(LoginActivity.class.getName(), Jobs.nextScreen());
		}
	}
}
