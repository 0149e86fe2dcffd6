/*
 * Tests the my-cars list against the stub server: cars committed through user/car_commit are
 * listed with their area prefix and model names, a long tap opens a confirm dialog whose answer
 * deletes or keeps the car, and taps open the editor. commitCar, cars and rowText are static so
 * other car tests reuse them to seed the server and read list rows. Each test logs in a fresh user
 * in setUp, so the server's car list for userId starts with only the cars the test commits.
 */
package com.ixsalor.fcw.ui.activity.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** List my cars, tap to edit, long tap to delete. */
@RunWith(RobolectricTestRunner.class)
public class MyCarsJobTest {

	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000020");
	}

	/** Saves a car on the server through user/car_commit, as the editor does. */
	static void commitCar(String userId, String plate, String vin, String engine) throws Exception {
		// A mutable copy of the fixed model fields, so that each call can add its own frame and
		// engine numbers. These ids are what the assertions read back: area 440000 shows as the 粤
		// plate prefix and seating 100 shows as 5座.
		Map<String, String> form = new HashMap<>(Map.of("user_id", userId, "car_area_id", "440000", "car_number", plate,
				"seating_id", "100", "car_brand_id", "3", "car_type_id", "31", "car_style_id", "311", "car_pin_info_id", "3111"));
		form.put("vin_no", vin);
		form.put("engine_no", engine);
		Jobs.post("user/car_commit", form);
	}

	/**
	 * The list from Jobs.ptrList wraps its adapter in a HeaderViewListAdapter. Unwrapping it
	 * counts car rows only, leaving out the extra add-car row that the outer adapter appends at
	 * the end.
	 */
	static ListAdapter cars(Activity screen) {
		return ((HeaderViewListAdapter) Jobs.ptrList(screen).getAdapter()).getWrappedAdapter();
	}

	static String rowText(Activity screen, int position, int id) {
		// Builds a fresh row view for the position, with no recycled view, and reads the text of
		// the given child id.
		return Jobs.text(cars(screen).getView(position, null, Jobs.ptrList(screen)), id);
	}

	/**
	 * Cars arrive from the server after the screen opens, so callers pass the row count to wait
	 * for.
	 */
	private MyCarsActivity open(int rows) {
		ActivityNavigator.getInstance().openMyCarsOrLogin(Jobs.host());
		MyCarsActivity screen = Jobs.open(MyCarsActivity.class);
		Jobs.idleUntil(() -> cars(screen).getCount() == rows);
		return screen;
	}

	private void longTapAndAnswer(MyCarsActivity screen, int position, int button) {
		ListView list = Jobs.ptrList(screen);
		// Calls the long-click listener directly instead of simulating a gesture, passing the
		// position as the row id as well.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		// Lets the posted confirm dialog show before its button is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
	}

	@Test
	public void listsTheCarsAndDeletesTheOneLongTapped() throws Exception {
		commitCar(userId, "B12345", "", "");
		commitCar(userId, "C54321", "", "");
		MyCarsActivity screen = open(2);
		assertEquals("粤B12345", rowText(screen, 0, R.id.tv_carNumber));
		assertEquals("一汽大众 速腾 1.6L 2015款 自动舒适型", rowText(screen, 0, R.id.tv_carBrand));
		assertEquals("5座", rowText(screen, 0, R.id.tv_seat));

		longTapAndAnswer(screen, 0, AlertDialog.BUTTON_POSITIVE);
		// Deletion is a server round-trip, so the test waits for the list to shrink from 2 rows to
		// 1.
		Jobs.idleUntil(() -> cars(screen).getCount() == 1);
		assertEquals(screen.getString(R.string.txt_delete_car_info_success), ShadowToast.getTextOfLatestToast());
		assertEquals("粤C54321", rowText(screen, 0, R.id.tv_carNumber));
		// The server's own list is checked as well, so the removal is not only local.
		assertEquals(1, Jobs.serverCars(userId).size());

		Jobs.ptrList(screen).performItemClick(null, 0, 0);
		EditCarInfoActivity editor = Jobs.open(EditCarInfoActivity.class);
		// The editor shows the bare plate without the 粤 prefix that the list adds.
		assertEquals("C54321", Jobs.text(editor, R.id.et_car_num));
	}

	@Test
	public void cancelKeepsTheCarAndACarGoneFromTheServerShowsItsMessage() throws Exception {
		commitCar(userId, "B12345", "", "");
		MyCarsActivity screen = open(1);
		longTapAndAnswer(screen, 0, AlertDialog.BUTTON_NEGATIVE);
		// Runs anything the cancel may have posted before checking that the server still has the
		// car.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Jobs.serverCars(userId).size());

		// Empties the server's list behind the screen's back, so the delete request hits a car the
		// server no longer has.
		Jobs.serverCars(userId).clear();
		longTapAndAnswer(screen, 0, AlertDialog.BUTTON_POSITIVE);
		// The toast shows the server's not-found message, and the row stays because the delete
		// failed.
		Jobs.idleUntil(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, cars(screen).getCount());
		ListView list = Jobs.ptrList(screen);
		// The last item of the outer adapter is the add row that the unwrapped adapter leaves out;
		// tapping it opens the editor in add mode.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		assertEquals(EditCarInfoActivity.ENTER_MODE.ADD_ENTER.ordinal(),
				Jobs.open(EditCarInfoActivity.class).getEnterMode());
	}
}
