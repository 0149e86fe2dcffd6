/*
 * Drives EditCarInfoActivity and CarBrandSelectedActivity for a logged-in user on StubServer. The
 * province grid dialog, plate, seat and number fields are filled by hand. The brand picker opened
 * from the editor gets a brand, a model group and that group's first year, and its result is
 * handed back to the editor by hand. Saving posts the car, broadcasts refresh_car and closes the
 * editor, and the tests read the server's cars through Jobs.serverCars. Further cases cover the
 * validation order, edits that keep car_id, deletion, and the picker's pinyin sort, letter sidebar
 * and back key.
 */
package com.ixsalor.fcw.ui.activity.car;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Add or edit a car, with the brand and model picker, and delete it from the editor. */
@RunWith(RobolectricTestRunner.class)
public class EditCarInfoJobTest {

	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000021");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private MyCarsActivity openMyCars() {
		ActivityNavigator.getInstance().openMyCarsOrLogin(Jobs.host());
		return Jobs.open(MyCarsActivity.class);
	}

	/**
	 * The province dialog's view is a GridView. Each cell whose item equals the wanted province is
	 * clicked, and a name not in the grid clicks nothing.
	 */
	private static void pickProvince(EditCarInfoActivity editor, String province) {
		editor.findViewById(R.id.layout_province).performClick();
		idle();
		GridView grid = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (province.equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(null, i, i);
			}
		}
	}

	/** Opens the picker from the editor, waits for the brand list. */
	private static CarBrandSelectedActivity openPicker(EditCarInfoActivity editor) {
		editor.findViewById(R.id.layout_car).performClick();
		CarBrandSelectedActivity picker = Jobs.open(CarBrandSelectedActivity.class);
		// The catalogue served holds six brands, so a count of six means the brand list has
		// loaded.
		Jobs.idleUntil(() -> picker.brandAdapter.getCount() == 6);
		return picker;
	}

	/** Taps the brand, then the model group, waits for its years, taps the first; hands the result to the editor. */
	private static void pick(EditCarInfoActivity editor, CarBrandSelectedActivity picker, int brand, int model) {
		// Clicking the brand fills the model groups, and clicking group position model expands
		// that group.
		picker.brandListView.performItemClick(null, brand, brand);
		ExpandableListView groups = picker.subTypeListView;
		groups.performItemClick(new View(picker), model, model);
		Jobs.idleUntil(() -> picker.subTypeAdapter.getChildrenCount(model) > 0);
		// Flat position model + 1 is the group's first child only while every group before model
		// is collapsed.
		groups.performItemClick(new View(picker), model + 1, model + 1);
		assertTrue(picker.isFinishing());
		// The picker's result is not delivered to the editor automatically. The editor's pending
		// for-result intent, the picker's result code and its result intent are therefore fed to
		// receiveResult.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void addsACarPickedFromTheCatalogueAndTheListShowsIt() {
		MyCarsActivity list = openMyCars();
		list.findViewById(R.id.tv_right).performClick();
		// Pausing the list by hand lets callActivityOnResume later make it reload, as on a real
		// return.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
		EditCarInfoActivity editor = Jobs.open(EditCarInfoActivity.class);
		pickProvince(editor, "粤");
		((EditText) editor.findViewById(R.id.et_car_num)).setText("b12345");
		// The 7-seater choice is saved as seating_id 101.
		editor.findViewById(R.id.iv_7_seater).performClick();
		((EditText) editor.findViewById(R.id.et_frame_num)).setText("LFV123");
		((EditText) editor.findViewById(R.id.et_engine_num)).setText("654321");
		// Brand position 3 with model group 0 gives the type name shown.
		pick(editor, openPicker(editor), 3, 0);
		assertEquals("一汽大众 速腾 2015年1.6L 自动舒适型", text(editor, R.id.tv_type_name));

		editor.findViewById(R.id.tv_right).performClick();
		Jobs.idleUntil(editor::isFinishing);
		assertFalse(Jobs.broadcasts("refresh_car").isEmpty());
		Map<String, Object> car = Jobs.serverCars(userId).get(0);
		// Province 粤 is saved as area 440000. The brand, type, style and pin info ids 3, 31, 311
		// and 3111 are what the server stores for this pick.
		assertEquals(List.of(440000, "B12345", 101, 3, 31, 311, 3111, "LFV123", "654321"),
				List.of(car.get("car_area_id"), car.get("car_number"), car.get("seating_id"), car.get("car_brand_id"),
						car.get("car_type_id"), car.get("car_style_id"), car.get("car_pin_info_id"), car.get("vin_no"),
						car.get("engine_no")));

		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
		// Resuming the list reloads it, and one row means the new car is listed.
		Jobs.idleUntil(() -> MyCarsJobTest.cars(list).getCount() == 1);
	}

	@Test
	public void saveAsksForProvincePlateAndCarTypeInTurn() {
		ActivityNavigator.getInstance().openEditCarInfo(Jobs.host(), EditCarInfoActivity.ENTER_MODE.ADD_ENTER);
		EditCarInfoActivity editor = Jobs.open(EditCarInfoActivity.class);
		// In add mode the delete button is hidden.
		assertEquals(View.GONE, editor.findViewById(R.id.btn_delete).getVisibility());
		// Save checks, in this order, a province, an entered plate, a plate of six characters
		// ("A1234" has five), then a car type, each refusal with its own toast.
		View save = editor.findViewById(R.id.tv_right);
		save.performClick();
		assertEquals(editor.getString(R.string.txt_choose_province_first), ShadowToast.getTextOfLatestToast());
		pickProvince(editor, "京");
		assertEquals("京", text(editor, R.id.tv_province));
		save.performClick();
		assertEquals(editor.getString(R.string.txt_input_car_num_first), ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.et_car_num)).setText("A1234");
		save.performClick();
		assertEquals(editor.getString(R.string.txt_input_car_num_first_6), ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.et_car_num)).setText("A12345");
		save.performClick();
		assertEquals(editor.getString(R.string.txt_select_car_type_first), ShadowToast.getTextOfLatestToast());
		// After draining the looper the editor is still open and the server holds no car, so no
		// refused save reached it.
		idle();
		assertFalse(editor.isFinishing());
		assertTrue(Jobs.serverCars(userId).isEmpty());
	}

	@Test
	public void editingKeepsTheCarIdAndTheEditorCanDeleteIt() throws Exception {
		// The car is committed directly on the server with empty frame and engine numbers, and the
		// editor shows its province and stored type name.
		MyCarsJobTest.commitCar(userId, "B12345", "", "");
		Object carId = Jobs.serverCars(userId).get(0).get("car_id");
		MyCarsActivity list = openMyCars();
		Jobs.idleUntil(() -> MyCarsJobTest.cars(list).getCount() == 1);
		Jobs.ptrList(list).performItemClick(null, 0, 0);
		EditCarInfoActivity editor = Jobs.open(EditCarInfoActivity.class);
		assertEquals("粤", text(editor, R.id.tv_province));
		assertEquals("一汽大众 速腾 1.6L 2015款 自动舒适型", text(editor, R.id.tv_type_name));
		// Re-picking brand 1 changes the car, yet the server still holds one car with the same
		// car_id, so the save updated it.
		pick(editor, openPicker(editor), 1, 0);
		editor.findViewById(R.id.tv_right).performClick();
		Jobs.idleUntil(editor::isFinishing);
		assertEquals(1, Jobs.serverCars(userId).size());
		assertEquals(carId, Jobs.serverCars(userId).get(0).get("car_id"));
		assertEquals("华晨宝马 3系", Jobs.serverCars(userId).get(0).get("name"));

		// Reopening the same row, delete asks for confirmation in an alert. The positive button
		// deletes the car, closes the editor and shows the success toast.
		Jobs.ptrList(list).performItemClick(null, 0, 0);
		EditCarInfoActivity again = Jobs.open(EditCarInfoActivity.class);
		again.findViewById(R.id.btn_delete).performClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Jobs.idleUntil(again::isFinishing);
		assertEquals(again.getString(R.string.txt_delete_car_info_success), ShadowToast.getTextOfLatestToast());
		assertTrue(Jobs.serverCars(userId).isEmpty());
	}

	@Test
	public void brandsAreSortedByPinyinWithLetterHeadersAndBackClosesTheModelsFirst() {
		ActivityNavigator.getInstance().openEditCarInfo(Jobs.host(), EditCarInfoActivity.ENTER_MODE.ADD_ENTER);
		CarBrandSelectedActivity picker = openPicker(Jobs.open(EditCarInfoActivity.class));
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			names.append(picker.brandAdapter.getItem(i).getName()).append(' ');
		}
		// Brands are sorted by the pinyin of their names, with the Latin name Jeep last.
		assertEquals("奥迪 宝马 本田 大众 丰田 Jeep ", names.toString());
		ListView brands = picker.brandListView;
		// Position 1 (宝马) starts the B letters and shows its header. Position 2 (本田) shares the
		// letter B, so its header is hidden.
		assertEquals(View.VISIBLE, picker.brandAdapter.getView(1, null, brands).findViewById(R.id.category).getVisibility());
		assertEquals(View.GONE, picker.brandAdapter.getView(2, null, brands).findViewById(R.id.category).getVisibility());

		View sideBar = picker.findViewById(R.id.sidebar);
		// The touch lands in the middle of the second of 27 equal sidebar slots, 1.5/27 of its
		// height. The list jumps to the first B brand at position 1, and the overlay shows B.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sideBar.getHeight() * 1.5f / 27, 0));
		idle();
		assertEquals(1, brands.getFirstVisiblePosition());
		assertEquals("B", text(picker, R.id.dialog));
		// Moving into the third slot leaves the list at position 1.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, sideBar.getHeight() * 2.5f / 27, 0));
		idle();
		assertEquals(1, brands.getFirstVisiblePosition());

		// Brand 3 (大众) has three model groups.
		brands.performItemClick(null, 3, 3);
		assertEquals(3, picker.subTypeAdapter.getGroupCount());
		// The first back press closes the model panel and returns false, and the picker stays
		// open; the second press finishes it.
		assertFalse(picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.GONE, picker.findViewById(R.id.layout_subType).getVisibility());
		assertFalse(picker.isFinishing());
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(picker.isFinishing());
	}
}
