/*
 * Exercises the one-click detection flow against the stub server. openDetect waits for the car
 * pager, enter fills the two mileage fields, and the tests then press start detect. One test
 * checks the refusals shown as toasts in the order the screen checks the inputs; another checks
 * that a car with a complete model is needed. The main test picks a buy date, runs detection and
 * reads the scored result screen.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** One-click detection, from the detect screen (car, mileages, buy date) to the scored result. */
@RunWith(RobolectricTestRunner.class)
public class MaintainDetectJobTest {

	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000024");
	}

	/** Opens the detect screen and waits for its car pager (the cars and the add-car page). */
	private MaintainDetectActivity openDetect(int pages) {
		ActivityNavigator.getInstance().openMaintainDetect(Jobs.host());
		MaintainDetectActivity detect = Jobs.open(MaintainDetectActivity.class);
		// Cars load after the screen opens; the page count shows when they have arrived.
		Jobs.idleUntil(() -> ((ViewPager) detect.findViewById(R.id.viewpager)).getAdapter().getCount() == pages);
		return detect;
	}

	private static void enter(MaintainDetectActivity detect, String mile, String lastMile) {
		((EditText) detect.findViewById(R.id.et_mile)).setText(mile);
		((EditText) detect.findViewById(R.id.et_last_mile)).setText(lastMile);
	}

	@Test
	public void detectsTheCarFromItsMileagesAndBuyDate() {
		Jobs.addCar(userId, "B12345");
		MaintainDetectActivity detect = openDetect(2);
		enter(detect, "32000", "20000");
		detect.findViewById(R.id.layout_buy_time).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the date picker without changing it keeps its initial date, so the expected
		// buy date is today.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so March is 2 and needs the +1.
		int month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DAY_OF_MONTH);
		// The detect screen shows the date unpadded, while the result screen below pads it, for
		// example 2024-03-08.
		assertEquals(year + "年" + month + "月" + day + "日", text(detect, R.id.tv_buy_time));

		detect.findViewById(R.id.btn_start_detect).performClick();
		MaintainDetectResultActivity result = Jobs.open(MaintainDetectResultActivity.class);
		// The replace button becomes visible only once the result items are shown, so it serves as
		// the readiness signal.
		Jobs.runUntil(() -> result.findViewById(R.id.btn_replace).getVisibility() == View.VISIBLE);

		// 12000 km since the last maintenance: oil, oil filter, air and cabin filters are due; the fuel filter
		// (at 60% of its 20000 km) needs no change yet.
		assertEquals(String.format("%d-%02d-%02d", year, month, day), text(result, R.id.tv_buy_time));
		assertEquals("必须更换（4项）", text(result, R.id.tv_must_replace));
		assertEquals("无需更换（1项）", text(result, R.id.tv_keep));
		assertEquals(result.getString(R.string.txt_serious), text(result, R.id.tv_status));
		// The checked count updates after the items are laid out, so it is awaited rather than
		// read at once.
		Jobs.idleUntil(() -> "已勾选4项（可勾选）".equals(text(result, R.id.tv_count)));
	}

	@Test
	public void mileagesAndBuyDateAreCheckedBeforeDetecting() {
		Jobs.addCar(userId, "B12345");
		MaintainDetectActivity detect = openDetect(2);
		// Each row gives a mileage, a last mileage and the expected toast. No buy date is ever
		// picked, so the final row, 20000 with an empty last mileage, passes the mileage checks
		// and stops at the buy-date check. A last mileage equal to the current one, 20000 and
		// 20000, is refused.
		Object[][] cases = {{"", "", R.string.txt_input_mile_tips}, {"0", "", R.string.txt_input_correct_mile},
				{"20000", "0", R.string.txt_input_correct_last_mile}, {"20000", "20000", R.string.txt_mile_tips},
				{"20000", "", R.string.txt_choose_buy_time_first}};
		for (Object[] c : cases) {
			enter(detect, (String) c[0], (String) c[1]);
			detect.findViewById(R.id.btn_start_detect).performClick();
			assertEquals(detect.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
		}
		// None of the refused attempts may start the result screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aCarIsNeededAndItsModelComplete() {
		// No car is committed yet, so only the add-car page exists and detection asks for a car
		// first.
		MaintainDetectActivity detect = openDetect(1);
		enter(detect, "20000", "");
		detect.findViewById(R.id.btn_start_detect).performClick();
		assertEquals(detect.getString(R.string.txt_add_car_first), ShadowToast.getTextOfLatestToast());

		// The test relies on addCar returning the server's stored record, so setting car_style_id
		// to 0 leaves this car's model incomplete.
		Jobs.addCar(userId, "B54321").put("car_style_id", 0);
		// Reopened so that the pager loads the altered car.
		detect = openDetect(2);
		enter(detect, "20000", "");
		detect.findViewById(R.id.btn_start_detect).performClick();
		assertEquals(detect.getString(R.string.txt_choose_car_brand_info), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
