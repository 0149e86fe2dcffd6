/*
 * Drives the maintenance order from recommendation to submission against the stub server.
 * openConfirm turns a real baoyang/recommend reply into the recommend screen and presses next.
 * openMap opens the position screen and points its geocoder at a chosen Address through
 * reflection. usePosition hands the map result back to the confirm screen, and submit answers the
 * confirm dialog. openMap must run before usePosition because it stores the intent that
 * usePosition replays. The tests then read the stored requirement and count show.img broadcasts.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.dao.CitySpManager;
import com.ixsalor.fcw.model.responsemodel.MaintainProductListResponse;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Confirm the requirement, set its position on the map, submit it. */
@RunWith(RobolectricTestRunner.class)
public class MaintainOrderConfirmJobTest {

	/**
	 * Holds the requirements the submissions create, which the tests read back.
	 */
	private StubServer server;
	private String userId;
	private Map<String, Object> car;
	/**
	 * Kept so that a test can check the recommend screen is closed along with the confirm screen.
	 */
	private MaintainRecommendActivity recommend;
	/**
	 * Set by openMap and replayed by usePosition as the request that the map result answers.
	 */
	private Intent toMap;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		userId = Jobs.loginAs("13800000026");
		car = Jobs.addCar(userId, "B12345");
		// The saved city code 440300 reappears as the requirement's city_id.
		CitySpManager.getInstance().saveCityCode(RuntimeEnvironment.getApplication(), "440300");
	}

	/** The last fix the location service saved, as LbsSpManager keeps it. */
	private static void saveFix(String lat, String lng, String address) {
		// Writes each key in its own commit to the SP_LBS_NAME preferences; the confirm screen
		// shows the saved address as its starting position.
		for (String[] value : new String[][] {{"SP_LBS_LAT", lat}, {"SP_LBS_LNG", lng}, {"SP_LBS_ADDRESS", address}}) {
			RuntimeEnvironment.getApplication().getSharedPreferences("SP_LBS_NAME", Context.MODE_PRIVATE).edit()
					.putString(value[0], value[1]).commit();
		}
	}

	/** The confirm screen as the recommend screen's "next" opens it, with the parts matched for oil and air filter. */
	private MaintainOrderConfirmActivity openConfirm() throws Exception {
		// check_id "1,3" asks for two items, which gives two rows on the confirm screen and the
		// shop ids 501 and 521 sent with the requirement.
		String reply = Jobs.post("baoyang/recommend", Map.of("user_id", userId, "car_id", car.get("car_id").toString(), "check_id", "1,3"));
		// The quote carries mileage 30000, no last mileage and buy date 2015-03-08, which are sent
		// as car_km and car_year.
		ActivityNavigator.getInstance().openMaintainRecommend(Jobs.host(), new Gson().fromJson(reply, MaintainProductListResponse.class),
				Quotes.detected(car, "30000", null, "2015-03-08"));
		recommend = Jobs.open(MaintainRecommendActivity.class);
		recommend.findViewById(R.id.btn_next).performClick();
		return Jobs.open(MaintainOrderConfirmActivity.class);
	}

	/** Opens the map from the confirm screen (for a result, toMap); Android's geocoder behind the map search will find the address. */
	private SelectPositionActivity openMap(MaintainOrderConfirmActivity confirm, Address found) throws Exception {
		confirm.findViewById(R.id.layout_map).performClick();
		// Peeked rather than taken, so that the intent stays queued for Jobs.open and can also
		// serve later as the result's request.
		toMap = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		SelectPositionActivity position = Jobs.open(SelectPositionActivity.class);
		// Reads a private field named geocoder from the screen's geoCoder object, so renaming that
		// field breaks this helper.
		Field geocoder = position.geoCoder.getClass().getDeclaredField("geocoder");
		geocoder.setAccessible(true);
		// The shadowed Geocoder answers with found, whether the screen searches by name or by a
		// picked point.
		shadowOf((Geocoder) geocoder.get(position.geoCoder)).setFromLocation(List.of(found));
		return position;
	}

	private static Address address(double lat, double lng, String line) {
		Address address = new Address(Locale.CHINA);
		address.setLatitude(lat);
		address.setLongitude(lng);
		address.setAddressLine(0, line);
		return address;
	}

	/** Idles until the map has its position, then takes it back to the confirm screen with the map's "next". */
	private void usePosition(MaintainOrderConfirmActivity confirm, SelectPositionActivity position) {
		// Lets the posted geocoding reply settle the map's position before next is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		position.findViewById(R.id.btn_next).performClick();
		// Robolectric does not pass results between activities, so the map's result code and
		// intent are delivered by hand against the original request.
		shadowOf(confirm).receiveResult(toMap, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
	}

	private static void submit(MaintainOrderConfirmActivity confirm) {
		// The submit action only opens a confirm dialog; the positive button sends the
		// requirement.
		confirm.findViewById(R.id.tv_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void submitsTheRequirementAtTheSearchedAddress() throws Exception {
		saveFix("22.5431", "114.0579", "深圳市福田区深南大道1001号");
		MaintainOrderConfirmActivity confirm = openConfirm();
		assertEquals("深圳市福田区深南大道1001号", text(confirm, R.id.tv_address));
		assertEquals("车牌：粤B12345", text(confirm, R.id.tv_car_number));
		assertEquals(2, ((ListView) confirm.findViewById(R.id.lv)).getAdapter().getCount());

		SelectPositionActivity position = openMap(confirm, address(22.5333, 113.9305, "深圳市南山区科技园南区2号"));
		EditText search = position.findViewById(R.id.et_search);
		search.setText("科技园南区");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The map's current position becomes the searched Address's latitude only after the
		// geocoder reply is handled.
		Jobs.idleUntil(() -> position.currentLatLng.latitude == 22.5333);
		usePosition(confirm, position);
		assertEquals("深圳市南山区科技园南区2号", text(confirm, R.id.tv_address));

		((EditText) confirm.findViewById(R.id.et_msg)).setText("周末上门");
		submit(confirm);
		Jobs.idleUntil(confirm::isFinishing);
		assertEquals(confirm.getString(R.string.txt_submit_requirement_success), ShadowToast.getTextOfLatestToast());
		assertTrue(recommend.isFinishing());
		// The first requirement of this user brings exactly one show.img broadcast.
		assertEquals(1, Jobs.broadcasts("show.img").size());
		Map<String, Object> requirement = server.requirements.get(0);
		assertEquals(userId, requirement.get("user_id"));
		// The quote held the mileage as the string "30000"; the server stores it as a number.
		assertEquals(30000, requirement.get("car_km"));
		assertEquals("2015-03-08", requirement.get("car_year"));
		assertEquals("440300", requirement.get("city_id"));
		Map<String, Object> location = (Map<String, Object>) requirement.get("re_item");
		// ms_shop_id joins the two matched parts' shop ids with a comma, and lat, lng and address
		// come from the searched place, not from the saved fix.
		assertEquals(List.of("501,521", "周末上门", 22.5333, 113.9305, "深圳市南山区科技园南区2号"),
				List.of(location.get("ms_shop_id"), location.get("remark"), location.get("lat"), location.get("lng"), location.get("address")));
	}

	@Test
	public void aPositionPickedOnTheMapIsSentAndTheWelcomeImageComesOnce() throws Exception {
		MaintainOrderConfirmActivity confirm = openConfirm();
		SelectPositionActivity position = openMap(confirm, address(22.532764, 114.063926, "深圳市福田区市民中心"));
		((ViewGroup) position.findViewById(R.id.container)).getChildAt(0).performLongClick();
		// currentLatLng stays null until the picked point has been handled.
		Jobs.idleUntil(() -> position.currentLatLng != null);
		usePosition(confirm, position);
		assertEquals("深圳市福田区市民中心", text(confirm, R.id.tv_address));
		submit(confirm);
		Jobs.idleUntil(confirm::isFinishing);
		assertEquals(1, Jobs.broadcasts("show.img").size());

		// The welcome image comes with a user's first requirement only.
		saveFix("22.5431", "114.0579", "深圳市福田区深南大道1001号");
		MaintainOrderConfirmActivity again = openConfirm();
		submit(again);
		Jobs.idleUntil(again::isFinishing);
		// The count stays at 1 because the second requirement brings no new broadcast.
		assertEquals(1, Jobs.broadcasts("show.img").size());
	}
}
