/*
 * Keeps two independent message counts, the general one and the one for the mine page, in one
 * preferences file reached through the application context.
 */
package com.ixsalor.fcw.dao;

import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.util.PrefUtils;

public class NotificationSpManager {

	private static NotificationSpManager instance;

	private static final String NOTIFICATION_FILE = "SP_NOTIFICATION_NAME";

	/** 消息数 **/
	private static final String KEY_MSG_COUNT = "SP_NOTIFICATION_NAME_MSG";
	/** 我的页面消息数 **/
	private static final String KEY_MINE_MSG_COUNT = "SP_NOTIFICATION_NAME_MINE_MSG";

	private static final String TAG = NotificationSpManager.class
			.getSimpleName();

	private NotificationSpManager() {

	}

	public static NotificationSpManager getInstance() {
		if (instance == null) {
			instance = new NotificationSpManager();
		}
		return instance;
	}

	public void setMsgCount(int count) {
		// Negative counts are ignored and the stored count stays as it was. Zero is saved, so zero
		// is how a count is reset.
		if (count >= 0) {
			PrefUtils.put(KXCApplication.getAppContext(), NOTIFICATION_FILE,
					KEY_MSG_COUNT, count);
		}
	}

	public int getMsgCount() {
		return PrefUtils.getInt(KXCApplication.getAppContext(),
				NOTIFICATION_FILE, KEY_MSG_COUNT);
	}

	/**
	 * Same rule as setMsgCount, applied to the mine page count.
	 */
	public void setMineMsgCount(int count) {
		if (count >= 0) {
			PrefUtils.put(KXCApplication.getAppContext(), NOTIFICATION_FILE,
					KEY_MINE_MSG_COUNT, count);
		}
	}

	public int getMineMsgCount() {
		return PrefUtils.getInt(KXCApplication.getAppContext(),
				NOTIFICATION_FILE, KEY_MINE_MSG_COUNT);
	}

}
