/*
 * Walks the SMS login on LoginActivity, as opened by ActivityNavigator. Typing a mobile and
 * tapping the code button makes StubServer record a code in sentCodes and gives the app a session.
 * Typing that code and tapping login finishes the screen, stores the user, broadcasts
 * login.refresh and opens the red-packet screen. Further cases cover a login started from Mine's
 * My cars row, a wrong code followed by the right one, and short or empty numbers refused before
 * any request.
 */
package com.ixsalor.fcw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.dao.SessionSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.car.MyCarsActivity;
import com.ixsalor.fcw.ui.activity.redpacket.RedPacketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with an SMS code, through LoginActivity as the navigator opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	private StubServer server;
	private LoginActivity login;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		ActivityNavigator.getInstance().openLogin(Jobs.host());
		login = Jobs.open(LoginActivity.class);
	}

	/**
	 * Only fills the phone field and taps the button; waiting for the request to answer is up to
	 * the caller.
	 */
	private void requestCode(String mobile) {
		((EditText) login.findViewById(R.id.et_phone_num)).setText(mobile);
		login.findViewById(R.id.btn_identify).performClick();
	}

	private void enterCodeAndLogin(String code) {
		((EditText) login.findViewById(R.id.et_identify_code)).setText(code);
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void logsInWithTheSmsCode() {
		requestCode("13800000000");
		// A non-empty stored session shows that the code request has answered. By then the code
		// button is disabled.
		Jobs.idleUntil(() -> !SessionSpManager.getInstance().getSession(login).isEmpty());
		assertFalse(login.findViewById(R.id.btn_identify).isEnabled());

		// sentCodes holds the code StubServer generated for this mobile, so the test can log in
		// without knowing the code in advance.
		enterCodeAndLogin(server.sentCodes.get("13800000000"));
		Jobs.idleUntil(login::isFinishing);

		assertTrue(UserInfoStore.getInstance().isLoggedIn());
		assertEquals("13800000000", UserInfoStore.getInstance().getUserViewModel().getUser_info().getMobile());
		assertFalse(Jobs.broadcasts("login.refresh").isEmpty());
		// RedPacketActivity is the next screen opened, and no other activity is left queued after
		// it.
		assertEquals(RedPacketActivity.class.getName(), Jobs.nextScreen());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void loginFromTheMineTabsMyCarsRowOpensMyCarsUnderTheNewUsersRedPacket() {
		// Tapping My cars while logged out leads to login. After logging in, the red packet opens
		// first and My cars after it.
		Jobs.openMineTab().findViewById(R.id.layout_my_cars).performClick();
		Jobs.logInOn(Jobs.open(LoginActivity.class), "13800000002");
		assertEquals(RedPacketActivity.class.getName(), Jobs.nextScreen());
		assertEquals(MyCarsActivity.class.getName(), Jobs.nextScreen());
	}

	@Test
	public void wrongCodeShowsTheServerMessageAndAllowsAnotherTry() {
		requestCode("13800000001");
		Jobs.idleUntil(() -> !SessionSpManager.getInstance().getSession(login).isEmpty());

		// Picks a code that surely differs from the one sent: 000000, or 111111 if 000000 happens
		// to be the real code.
		enterCodeAndLogin("000000".equals(server.sentCodes.get("13800000001")) ? "111111" : "000000");
		// The server's message is shown as a toast and the user stays logged out. Retrying with
		// the real code on the same screen then succeeds.
		Jobs.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UserInfoStore.getInstance().isLoggedIn());

		enterCodeAndLogin(server.sentCodes.get("13800000001"));
		Jobs.idleUntil(login::isFinishing);
		assertTrue(UserInfoStore.getInstance().isLoggedIn());
	}

	@Test
	public void shortOrEmptyPhoneIsRefusedBeforeAnyRequest() {
		// "1380000" has 7 digits, fewer than 11, so the screen shows a toast instead of requesting
		// a code.
		requestCode("1380000");
		assertEquals(login.getString(R.string.txt_input_11_phone_num), ShadowToast.getTextOfLatestToast());
		enterCodeAndLogin("123456");
		((EditText) login.findViewById(R.id.et_phone_num)).setText("");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals(login.getString(R.string.txt_input_11_phone_num), ShadowToast.getTextOfLatestToast());
		// No code was sent and no user was created, so no refused input reached the server.
		assertTrue(server.sentCodes.isEmpty());
		assertTrue(server.users.isEmpty());
	}
}
