/*
 * Drives the real main screen against the stub server. It logs in with a phone number, opens the
 * Mine tab and taps the feedback row. It then checks the contact map held by the fragment's
 * feedback agent and that no activity was started.
 */
package com.ixsalor.fcw.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Send feedback from the Mine tab: the user's id and phone go to the feedback agent as its contact. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

	@Test
	public void givesTheFeedbackAgentTheUsersContact() throws Exception {
		StubServer.start();
		String userId = Jobs.loginAs("13800000010");
		MainActivity main = Jobs.openMineTab();
		// The Mine fragment is found under tag "2" in the main activity's fragment manager; the
		// cast fails if another fragment holds that tag.
		MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("2");

		main.findViewById(R.id.layout_feedback).performClick();
		assertEquals(Map.of("UserId", userId, "PhoneNum", "13800000010"), mine.feedbackAgent.getUserInfo().getContact());
		// Feedback for a logged-in user must start no screen; tapping it when logged out opens
		// login instead.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
