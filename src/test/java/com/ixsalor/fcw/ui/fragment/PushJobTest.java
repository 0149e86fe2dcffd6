/*
 * Hands custom push messages straight to the push SDK's message handler and checks the badges on
 * the Home and Mine tabs. A second test wraps the stub server's car_list route to record the
 * app_token each request sends. Across two visits to the car list, the first request must send an
 * empty token. The second must send the non-empty registration id the push SDK reports.
 */
package com.ixsalor.fcw.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.MainActivity;
import com.ixsalor.fcw.ui.activity.car.MyCarsActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Push messages raise the Home and Mine badges; the push registration id goes with the car list as app_token. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	/** Hands a custom message to the push SDK's handler, as the SDK does when one arrives. */
	private void push(String payload) throws Exception {
		// Builds a custom push in the form the handler reads: display_type "custom", with the
		// payload as a string under body.custom.
		JSONObject message = new JSONObject().put("display_type", "custom").put("body", new JSONObject().put("custom", payload));
		PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(message));
	}

	private static TextView badge(Fragment tab) {
		// Same layout rule as the Mine badges: the count view is the second child of the notice
		// row's parent, looked up in the given fragment's own view.
		return (TextView) ((ViewGroup) tab.getView().findViewById(R.id.layout_notice).getParent()).getChildAt(1);
	}

	@Test
	public void quotePushRaisesTheHomeBadgeOtherPushesTheMineBadge() throws Exception {
		MainActivity main = Jobs.openMineTab();

		// One push with need_shop_price and two other pushes: the asserts expect Home to count 1
		// and Mine to count 2.
		push("{\"need_shop_price\":\"1\"}");
		push("{\"luck_draw\":\"1\"}");
		push("{\"umeng\":\"1\"}");
		// The main looper is idled so anything the handler posted has run before the badges are
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		TextView home = badge(main.getSupportFragmentManager().findFragmentByTag("0"));
		TextView mine = badge(main.getSupportFragmentManager().findFragmentByTag("2"));
		assertEquals(View.VISIBLE, home.getVisibility());
		assertEquals("1", home.getText().toString());
		assertEquals(View.VISIBLE, mine.getVisibility());
		assertEquals("2", mine.getText().toString());
	}

	@Test
	public void carListSendsTheRegistrationIdOnceThePushIsEnabled() throws Exception {
		Jobs.loginAs("13800000048");
		List<String> tokens = new ArrayList<>();
		// The original route is kept and called after the token is recorded, so the car list still
		// answers as before.
		StubServer.Route carList = server.routes.get("user/car_list");
		server.routes.put("user/car_list", (form, request) -> {
			tokens.add(form.get("app_token"));
			return carList.handle(form, request);
		});

		ActivityNavigator.getInstance().openMyCarsOrLogin(Jobs.host());
		Jobs.open(MyCarsActivity.class);
		Jobs.idleUntil(() -> tokens.size() == 1);
		// The main screen is opened between the two car-list visits; only the second request is
		// expected to carry the registration id.
		Jobs.openMain();
		ActivityNavigator.getInstance().openMyCarsOrLogin(Jobs.host());
		Jobs.open(MyCarsActivity.class);
		Jobs.idleUntil(() -> tokens.size() == 2);

		// The first request sends an empty token, and the second sends exactly the id
		// UmengRegistrar reports, which must not be empty.
		assertEquals("", tokens.get(0));
		assertEquals(UmengRegistrar.getRegistrationId(app), tokens.get(1));
		assertFalse(tokens.get(1).isEmpty());
	}
}
