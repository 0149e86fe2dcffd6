/*
 * Covers violation orders in My orders and the violation-handling entry. The first test creates an
 * order straight on the stub server, then opens the list and that order's detail. The second opens
 * the handling page as the user logged in by setUp, then again after clearing the stored user, so
 * its two halves must stay in that order.
 */
package com.ixsalor.fcw.ui.activity.violation;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.LoginActivity;
import com.ixsalor.fcw.ui.activity.order.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The violation orders in My orders, an order's detail, and the violation-handling entry. */
@RunWith(RobolectricTestRunner.class)
public class ViolationOrdersJobTest {

	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000041");
	}

	@Test
	public void listsTheViolationOrderAndShowsItsViolations() throws Exception {
		// The order is posted directly rather than made through the app; peccancy_id lists two
		// violations.
		Jobs.post("peccancy/pe_order", Map.of("user_id", userId, "pay_type", "1", "car_number", "B12345",
				"car_area_id", "440000", "zuo_info", "5", "peccancy_id", "501,502"));
		ListView list = Orders.openWithOne(2);
		// The plate posted as B12345 is listed with a prefix.
		assertEquals("粤B12345", text(list.getChildAt(0), R.id.tv_car_number));
		list.performItemClick(list.getChildAt(0), 0, 0);

		ViolationOrderDetailActivity detail = Jobs.open(ViolationOrderDetailActivity.class);
		// The detail fills its prices after a request, so the wait is on the ¥ sign.
		Jobs.idleUntil(() -> text(detail, R.id.tv_total_price).startsWith("¥"));
		assertEquals("¥340", text(detail, R.id.tv_total_price));
		assertEquals("¥40", text(detail, R.id.tv_poundage));
		// One row per violation id posted.
		assertEquals(2, ((ListView) detail.findViewById(R.id.lv)).getAdapter().getCount());
	}

	@Test
	public void handlingEntryAsksALoggedOutUserToLogInAndSendsOthersToTheirCars() {
		ActivityNavigator.getInstance().openViolationHandle(Jobs.host());
		ViolationHandleActivity handle = Jobs.open(ViolationHandleActivity.class);
		// A logged-in user goes to the car list and the handling page closes.
		handle.findViewById(R.id.btn_query_middle).performClick();
		Jobs.open(ViolationMyCarsActivity.class);
		assertTrue(handle.isFinishing());

		// With no stored user the tips show and the bottom button leads to login instead.
		UserInfoStore.getInstance().clearUserInfo();
		ActivityNavigator.getInstance().openViolationHandle(Jobs.host());
		handle = Jobs.open(ViolationHandleActivity.class);
		assertEquals(View.VISIBLE, handle.findViewById(R.id.layout_tips).getVisibility());
		handle.findViewById(R.id.btn_query_bottom).performClick();
		Jobs.open(LoginActivity.class);
	}
}
