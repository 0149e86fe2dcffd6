/*
 * Checks the profile screen against a stub server and a newly logged-in user for each test. The
 * screen first shows the data from login, then refreshes the local user from the server, and its
 * gender row changes the gender through a dialog. Server values read through Jobs.serverInfo are
 * compared with the user store and the screen text. Picking the gender already stored sends
 * nothing and shows no toast.
 */
package com.ixsalor.fcw.ui.activity.mine;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** View the profile (refreshed from the server) and change the gender, through UserInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobTest {

	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000005");
	}

	/** Taps the gender row, then the option at the position (0 male, 1 female). */
	private void pickGender(UserInfoActivity screen, int position) {
		// Tapping the row shows the dialog, whose list children are the options in order.
		screen.findViewById(R.id.layout_sex).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((ViewGroup) shadowOf(dialog).getView()).getChildAt(position).performClick();
	}

	private Object serverGender() {
		return Jobs.serverInfo(userId).get("gender");
	}

	@Test
	public void showsTheProfileRefreshedFromTheServerAndChangesTheGender() throws Exception {
		// The nickname is changed on the server only, so the profile opens with the login data and
		// must fetch 老王 itself.
		Jobs.post("user/modify_info", Map.of("user_id", userId, "field", "nickname", "value", "老王"));
		UserInfoActivity screen = Jobs.openProfile();
		assertEquals("13800000005", text(screen, R.id.tv_phoneNum));
		// A newly logged-in user's gender shows as male.
		assertEquals(screen.getString(R.string.txt_male), text(screen, R.id.tv_sex));
		Jobs.idleUntil(() -> "老王".equals(UserInfoStore.getInstance().getUserViewModel().getUser_info().getNickname()));

		// A second profile screen reads the refreshed local user.
		UserInfoActivity again = Jobs.openProfile();
		assertEquals("老王", text(again, R.id.tv_nickName));
		Jobs.settle();
		pickGender(again, 1);
		Jobs.idleUntil(() -> again.getString(R.string.txt_modify_gender_success).equals(ShadowToast.getTextOfLatestToast()));
		// Female is sent to the server and stored as 2.
		assertEquals(2, ((Number) serverGender()).intValue());
		assertEquals(2, UserInfoStore.getInstance().getUserViewModel().getUser_info().getGender());
		assertEquals(again.getString(R.string.txt_female), text(again, R.id.tv_sex));
	}

	@Test
	public void aStoredFemaleShowsAndPickingItAgainSendsNothing() throws Exception {
		// Sets gender 2 on the server, then logs in again so the local user is female.
		Jobs.post("user/modify_info", Map.of("user_id", userId, "field", "gender", "value", "2"));
		Jobs.loginAs("13800000005");
		UserInfoActivity screen = Jobs.openProfile();
		assertEquals(screen.getString(R.string.txt_female), text(screen, R.id.tv_sex));

		pickGender(screen, 1);
		// No toast appears at all, since picking the stored gender makes no request.
		assertTrue(ShadowToast.getTextOfLatestToast() == null);
	}
}
