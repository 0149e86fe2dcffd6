/*
 * Checks the profile screen's logout button both ways, confirming and cancelling the alert, with a
 * stub server and a logged-in user set up for each test. Each outcome is read from three things:
 * the user store's login flag, whether a login.refresh broadcast went out, and whether the screen
 * is finishing.
 */
package com.ixsalor.fcw.ui.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log out from UserInfoActivity after confirming. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

	private UserInfoActivity screen;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		Jobs.loginAs("13800000006");
		screen = Jobs.openProfile();
	}

	/**
	 * True once at least one login.refresh broadcast has been sent.
	 */
	private boolean loginRefreshSent() {
		return !Jobs.broadcasts("login.refresh").isEmpty();
	}

	private void tapLogoutThen(int button) {
		// The click shows the alert; the chosen button is then pressed on the latest alert.
		screen.findViewById(R.id.btn_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
	}

	@Test
	public void confirmingLogsOutAndTellsTheOtherScreens() {
		tapLogoutThen(AlertDialog.BUTTON_POSITIVE);
		assertFalse(UserInfoStore.getInstance().isLoggedIn());
		assertTrue(loginRefreshSent());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cancellingKeepsTheUserLoggedIn() {
		tapLogoutThen(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(UserInfoStore.getInstance().isLoggedIn());
		assertFalse(loginRefreshSent());
		assertFalse(screen.isFinishing());
	}
}
