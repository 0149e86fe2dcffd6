/*
 * Checks the maintenance requirement history, reached from the detect screen's right title button,
 * against a stub server and a newly logged-in user set up for each test. Requirements come from
 * Quotes.submit, which fixes the plate, mileage, remark and address that the list row and the
 * detail screen are expected to show. One test also creates an order for a requirement and sets
 * its status on the server. It then checks how the history and the quote notices separate open
 * requirements from ordered ones.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The requirement history, a requirement's detail and its product list. */
@RunWith(RobolectricTestRunner.class)
public class MaintainRequirementsJobTest {

	/**
	 * Id of the user logged in by setUp; requirements and the order are created under it.
	 */
	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000027");
	}

	private MaintainRequirementsActivity openHistory() {
		// The history is opened from the detect screen, so the path starts there.
		ActivityNavigator.getInstance().openMaintainDetect(Jobs.host());
		Jobs.open(MaintainDetectActivity.class).findViewById(R.id.tv_right).performClick();
		return Jobs.open(MaintainRequirementsActivity.class);
	}

	@Test
	public void showsARequirementItsDetailAndItsProducts() throws Exception {
		Quotes.submit(userId, "B12345");
		// Waits until exactly one requirement row is shown before reading it.
		ListView list = Quotes.rows(openHistory(), 1);
		View row = list.getChildAt(0);
		assertEquals("30000公里保养", text(row, R.id.tv_name));
		assertEquals("粤B12345", text(row, R.id.tv_car_number));
		assertEquals("报价中", text(row, R.id.tv_status));

		list.performItemClick(row, 0, 0);
		MaintainRequirementDetailActivity detail = Jobs.open(MaintainRequirementDetailActivity.class);
		ListView products = detail.findViewById(R.id.lv);
		// The two products are the two items submitted (501 and 511); the adapter holding both is
		// the wait used before the text fields are read.
		Jobs.idleUntil(() -> products.getAdapter().getCount() == 2);
		assertEquals("深圳市福田区深南大道1001号", text(detail, R.id.tv_address));
		assertEquals("品牌：一汽大众 速腾 1.6L", text(detail, R.id.tv_car_brand));
		assertEquals("车牌：粤B12345", text(detail, R.id.tv_car_number));
		assertEquals("周末保养", text(detail, R.id.et_msg));

		// The adapter can be filled before its rows are laid out, and a click needs a child view,
		// so the child count is awaited separately.
		Jobs.idleUntil(() -> products.getChildCount() == 2);
		products.performItemClick(products.getChildAt(0), 0, 0);
		MaintainProductListActivity productList = Jobs.open(MaintainProductListActivity.class);
		assertEquals(2, Quotes.rows(productList, 2).getAdapter().getCount());
	}

	/** Newest first; a requirement whose order is paid (as a payment would mark it) waits for service and leaves the notices. */
	@Test
	public void listsRequirementsByStateAndNoticesOnlyOpenOnes() throws Exception {
		String ordered = Quotes.submit(userId, "B11111");
		Quotes.submit(userId, "B22222");
		StubServer server = StubServer.current();
		// Creates an order for the first requirement through the server API, then sets its status
		// to 5 on the stub, as a payment would.
		Jobs.post("order/create", Map.of("user_id", userId, "order_type", "4", "need_order_id", ordered,
				"store_id", "103", "staff_id", "1031", "pay_type", "1"));
		server.orders.get(0).put("status", 5);

		// The newer requirement (B22222) comes first; the ordered one, second, reads as waiting
		// for service.
		ListView list = Quotes.rows(openHistory(), 2);
		assertEquals("粤B22222", text(list.getChildAt(0), R.id.tv_car_number));
		assertEquals("报价中", text(list.getChildAt(0), R.id.tv_status));
		assertEquals("待服务", text(list.getChildAt(1), R.id.tv_status));

		ActivityNavigator.getInstance().openQuotedPriceNotice(Jobs.host());
		QuotedPriceNoticeActivity notice = Jobs.open(QuotedPriceNoticeActivity.class);
		// Only one notice row shows: the requirement with a paid order is left out.
		View open = Quotes.rows(notice, 1).getChildAt(1);
		assertEquals("粤B22222", text(open, R.id.tv_car_number));
		// All three stores have quoted the open requirement.
		assertEquals("3家门店已报价", text(open, R.id.tv_status));
	}

	@Test
	public void showsTheEmptyViewWithoutRequirements() {
		MaintainRequirementsActivity history = openHistory();
		// No requirement was submitted, so the history ends empty and shows its empty view.
		Jobs.idleUntil(() -> history.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
	}
}
