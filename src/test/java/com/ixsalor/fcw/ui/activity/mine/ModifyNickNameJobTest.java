/*
 * Checks the nickname screen reached from the profile, against a stub server and a user whose
 * nickname setUp sets to 小李. Each test saves through the right title button and compares the
 * server's nickname with the local user store's. A new name reaches both, while a request the
 * server refuses changes neither and keeps the screen open. An empty name is stopped with a toast,
 * and an unchanged name closes the screen without a request.
 */
package com.ixsalor.fcw.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Change the nickname, from the profile's nickname row. */
@RunWith(RobolectricTestRunner.class)
public class ModifyNickNameJobTest {

	private String userId;
	private ModifyNickNameActivity screen;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000007");
		// Sets the nickname on the server, then logs in again so the local user carries it too.
		Jobs.post("user/modify_info", Map.of("user_id", userId, "field", "nickname", "value", "小李"));
		Jobs.loginAs("13800000007");
		Jobs.openProfile().findViewById(R.id.layout_nickName).performClick();
		screen = Jobs.open(ModifyNickNameActivity.class);
	}

	/**
	 * Types the name and taps the right title button, which saves it.
	 */
	private void save(String name) {
		((EditText) screen.findViewById(R.id.et_nickName)).setText(name);
		screen.findViewById(R.id.tv_right).performClick();
	}

	private Object serverNickname() {
		return Jobs.serverInfo(userId).get("nickname");
	}

	@Test
	public void savesTheNewNicknameOnTheServerAndLocally() {
		assertEquals("小李", ((EditText) screen.findViewById(R.id.et_nickName)).getText().toString());
		save("李四");
		// The save runs asynchronously; the screen finishing marks it as done.
		Jobs.idleUntil(screen::isFinishing);
		assertEquals(screen.getString(R.string.txt_modify_nick_name_success), ShadowToast.getTextOfLatestToast());
		assertEquals("李四", serverNickname());
		assertEquals("李四", UserInfoStore.getInstance().getUserViewModel().getUser_info().getNickname());
	}

	@Test
	public void aNameTheServerRefusesShowsItsMessageAndKeepsTheScreen() throws Exception {
		// After a fresh stub server is started, the save is answered with "please log in first".
		StubServer.start();
		save("李四");
		Jobs.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		assertEquals("小李", UserInfoStore.getInstance().getUserViewModel().getUser_info().getNickname());
	}

	@Test
	public void anEmptyNameIsRefusedAndTheSameNameClosesWithoutARequest() throws Exception {
		save("");
		assertEquals(screen.getString(R.string.txt_input_nick_name_first), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// Changes the server's nickname behind the screen; because 小李 still matches the local
		// name, the save below sends nothing and the server keeps this value.
		Jobs.post("user/modify_info", Map.of("user_id", userId, "field", "nickname", "value", "服务器上的名字"));
		save("小李");
		assertTrue(screen.isFinishing());
		assertEquals("服务器上的名字", serverNickname());
	}
}
