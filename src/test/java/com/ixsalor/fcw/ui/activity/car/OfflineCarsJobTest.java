/*
 * Seeds the device-local CarDao store with a car while no user is logged in, checks that the
 * violation car list shows it, then logs in through the login screen and checks that the car
 * reaches the new account on the stub server. The upload runs asynchronously after login; the test
 * treats the store having no CarDao.ONLINE rows left as the sign that it has finished. The model
 * ids put on the car come back from the server resolved to names.
 */
package com.ixsalor.fcw.ui.activity.car;

import static org.junit.Assert.assertEquals;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.dao.CarDao;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.LoginActivity;
import com.ixsalor.fcw.ui.activity.violation.ViolationMyCarsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The local car store of a logged-out user: its cars are listed, and uploaded to the account at login. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCarsJobTest {

	@Test
	public void aCarStoredLoggedOutIsListedAndMovedToTheAccountAtLogin() throws Exception {
		StubServer server = StubServer.start();
		// The constructor argument becomes the seating id: the upload carries 101, and the list
		// shows it as 7座.
		MyCarModel car = new MyCarModel(101);
		// Area 110000 shows as the 京 plate prefix in the list.
		car.setCar_area_id(110000);
		car.setCar_number("A12345");
		car.setCar_brand_id(2);
		car.setCar_type_id(21);
		car.setCar_style_id(211);
		car.setCar_pin_info_id(2111);
		// Flagged CarDao.ONLINE so that listByOnline(CarDao.ONLINE) finds the car until the login
		// upload takes it.
		car.setIs_online(CarDao.ONLINE);
		CarDao store = CarDao.getInstance(RuntimeEnvironment.getApplication());
		store.insertCar(car, "");

		ActivityNavigator.getInstance().openViolationMyCars(Jobs.host());
		ViolationMyCarsActivity cars = Jobs.open(ViolationMyCarsActivity.class);
		assertEquals("京A12345", MyCarsJobTest.rowText(cars, 0, R.id.tv_carNumber));
		assertEquals("7座", MyCarsJobTest.rowText(cars, 0, R.id.tv_seat));

		ActivityNavigator.getInstance().openLogin(Jobs.host());
		Jobs.logInOn(Jobs.open(LoginActivity.class), "13800000023");
		// The local rows go away only after the upload, so waiting for none to remain awaits the
		// server write.
		Jobs.idleUntil(() -> store.listByOnline(CarDao.ONLINE).isEmpty());

		// The account created by this login is taken as the first user on the freshly started
		// server.
		Map<String, Object> uploaded = Jobs.serverCars(server.users.keySet().iterator().next()).get(0);
		// Brand 2, type 21, style 211 and pin 2111 come back as the brand, engine, year and trim
		// names.
		assertEquals(List.of("A12345", 110000, 101, "华晨宝马 3系", "2.0T", "2016", "时尚型"),
				List.of(uploaded.get("car_number"), uploaded.get("car_area_id"), uploaded.get("seating_id"),
						uploaded.get("name"), uploaded.get("p_name"), uploaded.get("year"), uploaded.get("output")));
	}
}
