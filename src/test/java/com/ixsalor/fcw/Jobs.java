package com.ixsalor.fcw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.viewmodel.UserViewModel;
import com.ixsalor.fcw.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Helpers the job tests share: the stand-in server, the paused main looper, a logged-in user. */
public final class Jobs {

	private Jobs() {
	}

	/** Idles the main looper (where Volley and AsyncTask answers arrive) until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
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
}
