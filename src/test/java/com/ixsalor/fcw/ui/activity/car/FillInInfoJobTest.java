/*
 * Drives a saved car with empty frame and engine numbers from the violation car list, through a
 * dialog, to the fill-in screen, and checks how that screen's save action checks the numbers
 * before writing them to the stub server. Each step depends on the one before it: log in, commit
 * the car, open the list and wait for its row, pick it, accept the dialog, then save three times.
 * Every asynchronous step is awaited with Jobs helpers that idle the main looper until a condition
 * holds.
 */
package com.ixsalor.fcw.ui.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.violation.ViolationMyCarsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** A car picked for a violation query without its numbers gets its frame and engine numbers. */
@RunWith(RobolectricTestRunner.class)
public class FillInInfoJobTest {

	@Test
	public void fillsInTheFrameAndEngineNumbersOfTheCarPicked() throws Exception {
		StubServer.start();
		String userId = Jobs.loginAs("13800000022");
		// Both numbers are committed empty; the test expects picking this car to raise a dialog
		// rather than open a query.
		MyCarsJobTest.commitCar(userId, "B12345", "", "");
		ActivityNavigator.getInstance().openViolationMyCars(Jobs.host());
		ViolationMyCarsActivity cars = Jobs.open(ViolationMyCarsActivity.class);
		// The list loads from the server asynchronously, so the row must be present before it can
		// be clicked.
		Jobs.idleUntil(() -> MyCarsJobTest.cars(cars).getCount() == 1);
		Jobs.ptrList(cars).performItemClick(null, 0, 0);
		// The dialog is posted by the click, so the looper must run before getLatestAlertDialog
		// can see it.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FillInInfoActivity fill = Jobs.open(FillInInfoActivity.class);

		EditText frame = (EditText) fill.findViewById(R.id.et_frame_num);
		EditText engine = (EditText) fill.findViewById(R.id.et_engine_num);
		// Five frame characters are refused with the frame message; six pass, and a
		// seven-character engine number is then refused with the engine message.
		frame.setText("LFV12");
		fill.findViewById(R.id.tv_right).performClick();
		assertEquals(fill.getString(R.string.txt_input_frame_num_first), ShadowToast.getTextOfLatestToast());
		frame.setText("LFV123");
		engine.setText("6543210");
		fill.findViewById(R.id.tv_right).performClick();
		assertEquals(fill.getString(R.string.txt_input_engine_num_first), ShadowToast.getTextOfLatestToast());
		// Runs any posted work so that a finish triggered by the refused save would show up in the
		// next check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(fill.isFinishing());

		engine.setText("654321");
		fill.findViewById(R.id.tv_right).performClick();
		// The accepted save makes a server round-trip, and the screen finishes only after the
		// reply.
		Jobs.idleUntil(fill::isFinishing);
		assertEquals(fill.getString(R.string.txt_fill_in_info_success), ShadowToast.getTextOfLatestToast());
		Map<String, Object> car = Jobs.serverCars(userId).get(0);
		// car_pin_info_id 3111 comes from commitCar's fixed form, which shows the save left the
		// other fields alone.
		assertEquals(List.of("LFV123", "654321", "B12345", 3111), List.of(car.get("vin_no"), car.get("engine_no"),
				car.get("car_number"), car.get("car_pin_info_id")));
	}
}
