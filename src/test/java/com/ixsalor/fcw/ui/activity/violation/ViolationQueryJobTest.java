/*
 * Queries a car's violations. openCars opens the car list as the home page's violation
 * notification does, and openRecord taps a car and waits for the query's dialog to close. tab
 * reads the violations one of the record page's tab fragments holds. These static helpers, with
 * addCar, are reused by ViolationPayJobTest to reach the confirm page. The record page splits
 * violations over three tabs and keeps a selected total that the right-hand title button toggles.
 */
package com.ixsalor.fcw.ui.activity.violation;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.adapter.BasePageAdapter;
import com.ixsalor.fcw.ui.fragment.ViolationFragment;
import com.ixsalor.fcw.widget.ptrlist.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The home page's violation entry -> my cars -> a car's violations in three tabs -> one violation. */
@RunWith(RobolectricTestRunner.class)
public class ViolationQueryJobTest {

	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000039");
	}

	static void addCar(String userId, String plate, String vin, String engine) {
		// Sets vin_no and engine_no on the car map Jobs.addCar returns.
		Map<String, Object> car = Jobs.addCar(userId, plate);
		car.put("vin_no", vin);
		car.put("engine_no", engine);
	}

	/** Opens the car list as the home page's violation button does, once the cars have loaded. */
	static ViolationMyCarsActivity openCars(int cars) throws Exception {
		Jobs.callPlugin(Jobs.openHomePage(),
				"KXCClientInfoPlugin", "[\"notification\",{\"type\":\"breakCarRulesPayClick\"}]");
		ViolationMyCarsActivity list = Jobs.open(ViolationMyCarsActivity.class);
		// The list has one row more than the number of cars, so cars + 1 means all cars have
		// loaded.
		Jobs.idleUntil(() -> Jobs.ptrList(list).getCount() == cars + 1);
		return list;
	}

	/** Taps the car at the position and opens its violation record once the query has answered. */
	static ViolationRecordActivity openRecord(ViolationMyCarsActivity list, int position) {
		Jobs.ptrList(list).performItemClick(null, position, 0);
		ViolationRecordActivity record = Jobs.open(ViolationRecordActivity.class);
		// The query runs behind a dialog; this reads the latest dialog, so the record page must
		// have shown one before the wait starts.
		Jobs.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return record;
	}

	static List<IllegalModel> tab(ViolationRecordActivity record, int index) {
		ViewPager pager = record.findViewById(R.id.viewpager);
		// The pager's adapter is a BasePageAdapter whose items are ViolationFragment instances;
		// indexes 0, 1 and 2 are the three tabs.
		return ((ViolationFragment) ((BasePageAdapter) pager.getAdapter()).getItem(index)).getViolations();
	}

	@Test
	public void showsThePlatesViolationsByTabWithTheSelectedTotal() throws Exception {
		addCar(userId, "B12345", "LFV123", "EA2111");
		ViolationRecordActivity record = openRecord(openCars(1), 0);

		assertEquals("粤B12345", ((TextView) record.findViewById(R.id.tv_title)).getText().toString());
		// Tab 0 holds three violations, the third of type UNAVAILABLE; tab 1 holds two; tab 2 is
		// empty.
		assertEquals(3, tab(record, 0).size());
		assertEquals(IllegalModel.Type.UNAVAILABLE, tab(record, 0).get(2).getType());
		assertEquals(2, tab(record, 1).size());
		assertEquals(0, tab(record, 2).size());
		TextView total = record.findViewById(R.id.tv_total_fee);
		// ¥300 is the total of the violations selected when the page opens.
		assertEquals("¥300", total.getText().toString());

		// tv_right clears the selection to ¥0, and a second tap selects them again, back to ¥300.
		record.findViewById(R.id.tv_right).performClick();
		assertEquals("¥0", total.getText().toString());
		record.findViewById(R.id.tv_right).performClick();
		assertEquals("¥300", total.getText().toString());

		ViewPager pager = record.findViewById(R.id.viewpager);
		ListView rows = (ListView) ((PullToRefreshListView) ((BasePageAdapter) pager.getAdapter()).getItem(0)
				.getView().findViewById(R.id.ptrListView)).getRefreshableView();
		// ListView positions count header views, so headers + 1 is the second violation row.
		rows.performItemClick(null, rows.getHeaderViewsCount() + 1, 0);
		ViolationRecordDetailActivity detail = Jobs.open(ViolationRecordDetailActivity.class);
		assertEquals("440300150512002", ((TextView) detail.findViewById(R.id.tv_documentNumber)).getText().toString());
	}

	@Test
	public void aPlateWithoutViolationsSaysSo() throws Exception {
		addCar(userId, "B00000", "LFV000", "EA0000");
		ViolationRecordActivity record = openRecord(openCars(1), 0);

		// With no violations, a toast says so and tab 0 is empty.
		assertEquals(record.getString(R.string.txt_no_violation_record), ShadowToast.getTextOfLatestToast());
		assertEquals(0, tab(record, 0).size());
	}
}
