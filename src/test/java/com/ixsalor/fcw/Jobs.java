package com.ixsalor.fcw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.dao.SessionSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.viewmodel.UserViewModel;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.LoginActivity;
import com.ixsalor.fcw.ui.activity.MainActivity;
import com.ixsalor.fcw.ui.activity.mine.UserInfoActivity;
import com.ixsalor.fcw.widget.ptrlist.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Helpers the job tests share: the stand-in server and its state, the paused main looper, a logged-in user, the screens
 * several jobs start from, texts and lists on screen, broadcasts, paying.
 */
public final class Jobs {

	private Jobs() {
	}

	/** Idles the main looper (where Volley and AsyncTask answers arrive) until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 30_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupted sleep only ends this wait early: keep waiting.
			}
		}
	}

	/** A plain activity to start the app's screens from, as the screen before it would. */
	public static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Builds and shows the activity the app last started, from the Intent it built. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The profile screen, as the navigator opens it for a logged-in user. */
	public static UserInfoActivity openProfile() {
		ActivityNavigator.getInstance().openUserInfoOrLogin(host());
		return open(UserInfoActivity.class);
	}

	/** The main screen, as the navigator opens it. */
	public static MainActivity openMain() {
		ActivityNavigator.getInstance().openMain(host());
		return open(MainActivity.class);
	}

	/** The web view of the main screen's home tab, the page that calls the app's plugin. */
	public static org.apache.cordova.CordovaWebView openHomePage() {
		return ((com.ixsalor.fcw.ui.fragment.HomeFragment) openMain().getSupportFragmentManager().findFragmentByTag("0"))
				.getWebView();
	}

	/** The main screen showing its Mine tab. */
	public static MainActivity openMineTab() {
		MainActivity main = openMain();
		main.findViewById(R.id.tab_mine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The list inside the screen's pull-to-refresh list (R.id.ptrListView). */
	public static ListView ptrList(Activity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.ptrListView)).getRefreshableView();
	}

	/** The broadcasts the app has sent with that action. */
	public static List<Intent> broadcasts(String action) {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
	}

	/** Presses the screen's pay button and waits until the order reply and what the pay channel answers are handled. */
	public static void pay(Activity screen) throws InterruptedException {
		screen.findViewById(R.id.btn_pay).performClick();
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		awaitPayChannel();
	}

	/** Waits until the Alipay stand-in's thread has answered and its answer is handled on the main looper. */
	public static void awaitPayChannel() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getSimpleName().equals("AlipayThread")) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in on the login screen with the SMS code the server sent, and waits until the screen closes. */
	public static void logInOn(LoginActivity login, String mobile) {
		((EditText) login.findViewById(R.id.et_phone_num)).setText(mobile);
		login.findViewById(R.id.btn_identify).performClick();
		idleUntil(() -> !SessionSpManager.getInstance().getSession(login).isEmpty());
		((EditText) login.findViewById(R.id.et_identify_code)).setText(StubServer.current().sentCodes.get(mobile));
		login.findViewById(R.id.btn_login).performClick();
		idleUntil(login::isFinishing);
	}

	/** The user's user_info in the server's state. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> serverInfo(String userId) {
		return (Map<String, Object>) StubServer.current().users.get(userId).get("user_info");
	}

	/** The user's cars in the server's state. */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> serverCars(String userId) {
		return (List<Map<String, Object>>) ((Map<String, Object>) StubServer.current().users.get(userId).get("car")).get("list");
	}

	/** The class name of the screen the app started last (consumed), or a failure when it started none. */
	public static String nextScreen() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		return intent.getComponent().getClassName();
	}

	/** Posts a form to the stand-in server as the app does and returns the reply body. */
	public static String post(String path, Map<String, String> form) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + StubServer.HOST + ":" + StubServer.PORT + "/v6/" + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Logs a user in on the server and stores it as the app's login does; returns the user id. */
	public static String loginAs(String mobile) throws IOException {
		Map<?, ?> code = new Gson().fromJson(post("user/send_mobile_code", Map.of("mobile", mobile)), Map.class);
		String sessId = (String) ((Map<?, ?>) code.get("data")).get("sess_id");
		String reply = post("user/login", Map.of("mobile", mobile, "sess_id", sessId,
				"mobile_code", StubServer.current().sentCodes.get(mobile)));
		UserViewModel user = new Gson().fromJson(new Gson().toJsonTree(new Gson().fromJson(reply, Map.class).get("data")),
				UserViewModel.class);
		UserInfoStore.getInstance().saveUserInfo(user);
		return user.getUser_id();
	}

	/** Like idleUntil, but the main looper's clock runs too (50 ms a step), for screens that animate by delayed messages. */
	public static void runUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 30_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// As in idleUntil.
			}
		}
	}

	/** Gives the user a car with all catalogue ids in the server's state, as the car screens save one; returns it. */
	public static Map<String, Object> addCar(String userId, String carNumber) {
		Map<String, Object> car = new java.util.LinkedHashMap<>(Map.of("car_id", StubServer.current().nextId(),
				"car_area_id", 440000, "car_number", carNumber, "seating_id", 100, "car_brand_id", 3, "car_type_id", 31,
				"car_style_id", 311, "car_pin_info_id", 3111, "name", "一汽大众 速腾", "p_name", "1.6L"));
		car.put("year", "2015");
		car.put("output", "自动舒适型");
		serverCars(userId).add(car);
		return car;
	}

	/** Calls a Cordova plugin of the web view as its page does; returns the plugin's first answer, or null if it gave none. */
	public static String callPlugin(org.apache.cordova.CordovaWebView webView, String service, String args)
			throws org.json.JSONException {
		String[] answer = new String[1];
		webView.pluginManager.getPlugin(service).execute("", new org.json.JSONArray(args),
				new org.apache.cordova.CallbackContext("page", webView) {
					@Override
					public void sendPluginResult(org.apache.cordova.PluginResult result) {
						answer[0] = answer[0] == null ? result.getMessage() : answer[0];
					}
				});
		return answer[0];
	}

	/** Builds the screen the last implicit Intent (an action with a URI) resolves to through the manifest's filters. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openImplicit(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		android.content.pm.ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
		assertTrue(intent.toUri(0), found != null && expected.getName().equals(found.activityInfo.name));
		return Robolectric.buildActivity(expected, new Intent(intent).setClassName(found.activityInfo.packageName,
				found.activityInfo.name)).setup().get();
	}

	/** Puts the device at lat/lng with GPS on; the app's location client saves the fix as it does after start. */
	public static void locateAt(double lat, double lng) {
		android.location.LocationManager manager = (android.location.LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.LOCATION_SERVICE);
		android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
		((com.ixsalor.fcw.KXCApplication) RuntimeEnvironment.getApplication()).locationClient.start();
		idleUntil(() -> String.valueOf(lat).equals(com.ixsalor.fcw.dao.LbsSpManager.getInstance().getLat()));
	}

	/** Idles until the app's Volley queue has delivered this test's screens' requests, so none lands in the next test. */
	public static void settle() {
		Object queue = org.robolectric.util.ReflectionHelpers.getField(
				com.ixsalor.fcw.network.RequestManager.getInstance(), "requestQueue");
		java.util.Set<com.android.volley.Request<?>> current = org.robolectric.util.ReflectionHelpers.getField(queue, "mCurrentRequests");
		idleUntil(() -> {
			synchronized (current) {
				return current.stream().noneMatch(r -> r.getTag() instanceof Activity
						&& ((Activity) r.getTag()).getApplication() == RuntimeEnvironment.getApplication());
			}
		});
	}
}
