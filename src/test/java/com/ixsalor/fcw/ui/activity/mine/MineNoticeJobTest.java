/*
 * Checks the notifications screen against a stub server. Opened from the Mine tab with a logged-in
 * user, it clears the stored unread count and lists three notices. Opened with no user logged in,
 * it shows the empty view and the server's message. Rows are built straight from the adapter, so
 * they can be read without being laid out.
 */
package com.ixsalor.fcw.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.dao.NotificationSpManager;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Read the notifications: the Mine tab's row clears its counter and opens MineNoticeActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineNoticeJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/**
	 * Opens the screen directly, skipping the Mine tab, so the stored counter is left alone.
	 */
	private MineNoticeActivity open() {
		ActivityNavigator.getInstance().openMineNotice(Jobs.host());
		return Jobs.open(MineNoticeActivity.class);
	}

	private ListView list(MineNoticeActivity screen) {
		return (ListView) screen.findViewById(android.R.id.list);
	}

	private View row(MineNoticeActivity screen, int position) {
		ListView list = list(screen);
		// Builds the row from the adapter with no view to reuse, so a row can be read even if it
		// is not laid out.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void showsTheNoticesNewestFirstWithTheUnreadDot() throws Exception {
		Jobs.loginAs("13800000008");
		// Two unread messages are seeded so the tap on the Mine tab's row can be seen clearing the
		// count to 0.
		NotificationSpManager.getInstance().setMineMsgCount(2);
		Jobs.openMineTab().findViewById(R.id.tv_notification).performClick();
		assertEquals(0, NotificationSpManager.getInstance().getMineMsgCount());
		MineNoticeActivity screen = Jobs.open(MineNoticeActivity.class);
		// The server returns three notices, newest first, so the welcome notice at position 2 is
		// the oldest.
		Jobs.idleUntil(() -> list(screen).getAdapter().getCount() == 3);
		View first = row(screen, 0);
		assertEquals("欢迎使用，在线预约洗车保养",
				Jobs.text(row(screen, 2), R.id.tv_content));
		assertEquals("2015-06-03 09:00", Jobs.text(first, R.id.tv_date));
		// The newest notice carries the unread dot.
		assertEquals(View.VISIBLE, first.findViewById(R.id.iv_dot).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
	}

	@Test
	public void aFailedRequestShowsTheEmptyViewAndTheServerMessage() {
		// This test logs no one in, so the request fails and the server's "please log in first"
		// message is toasted.
		MineNoticeActivity screen = open();
		Jobs.idleUntil(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(screen).getAdapter().getCount());
	}
}
