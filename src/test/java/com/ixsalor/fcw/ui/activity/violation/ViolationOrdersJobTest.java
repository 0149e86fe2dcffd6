package com.ixsalor.fcw.ui.activity.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.LoginActivity;
import com.ixsalor.fcw.ui.activity.order.MyOrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** J41: the violation orders in My orders, an order's detail, and the violation-handling entry. */
@RunWith(RobolectricTestRunner.class)
public class ViolationOrdersJobTest {

	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000041");
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheViolationOrderAndShowsItsViolations() throws Exception {
		Jobs.post("peccancy/pe_order", Map.of("user_id", userId, "pay_type", "1", "car_number", "B12345",
				"car_area_id", "440000", "zuo_info", "5", "peccancy_id", "501,502"));
		ActivityNavigator.getInstance().openMyOrders(Jobs.host());
		MyOrdersActivity orders = Jobs.open(MyOrdersActivity.class);
		orders.findViewById(R.id.layout_select).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(850);
		ListView types = orders.findViewById(R.id.lv);
		types.performItemClick(types.getChildAt(2), 2, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		ViewPager pager = orders.findViewById(R.id.viewpager);
		ListView list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(android.R.id.list);
		Jobs.idleUntil(() -> list.getChildCount() == 1);
		assertEquals("粤B12345", text(list.getChildAt(0), R.id.tv_car_number));
		list.performItemClick(list.getChildAt(0), 0, 0);

		ViolationOrderDetailActivity detail = Jobs.open(ViolationOrderDetailActivity.class);
		Jobs.idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_total_price).startsWith("¥"));
		assertEquals("¥340", text(detail.getWindow().getDecorView(), R.id.tv_total_price));
		assertEquals("¥40", text(detail.getWindow().getDecorView(), R.id.tv_poundage));
		assertEquals(2, ((ListView) detail.findViewById(R.id.lv)).getAdapter().getCount());
	}

	@Test
	public void handlingEntryAsksALoggedOutUserToLogInAndSendsOthersToTheirCars() {
		ActivityNavigator.getInstance().openViolationHandle(Jobs.host());
		ViolationHandleActivity handle = Jobs.open(ViolationHandleActivity.class);
		handle.findViewById(R.id.btn_query_middle).performClick();
		Jobs.open(ViolationMyCarsActivity.class);
		assertTrue(handle.isFinishing());

		UserInfoStore.getInstance().clearUserInfo();
		ActivityNavigator.getInstance().openViolationHandle(Jobs.host());
		handle = Jobs.open(ViolationHandleActivity.class);
		assertEquals(View.VISIBLE, handle.findViewById(R.id.layout_tips).getVisibility());
		handle.findViewById(R.id.btn_query_bottom).performClick();
		Jobs.open(LoginActivity.class);
	}
}
