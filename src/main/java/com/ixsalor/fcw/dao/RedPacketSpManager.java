/*
 * Stores one red packet activity id in the shared user info file, with -1 meaning none.
 */
package com.ixsalor.fcw.dao;

import android.content.Context;

import com.ixsalor.fcw.util.PrefUtils;

public class RedPacketSpManager {
	private static RedPacketSpManager instance;
	/** 用户信息文件 */
	private static final String USERINFO_FILE = "com.ixsalor.kxc.userinfo";
	/** 新用户定购红包活动id */
	private static final String KEY_RED_PACKET_SERVICE_ID = "SP_RED_PACKET_SERVICE_ID";

	private RedPacketSpManager() {

	}

	public static RedPacketSpManager getInstance() {
		if (instance == null) {
			instance = new RedPacketSpManager();
		}
		return instance;
	}

	/** 获取新用户定购红包活动id */
	public int getRedPacketServiceId(Context context) {
		int redPacketServiceId = PrefUtils.getInt(context, USERINFO_FILE, KEY_RED_PACKET_SERVICE_ID);
		// Any stored value of zero or less maps to -1. Example: a stored 0 reads as -1, and a
		// stored 8 reads as 8.
		if (redPacketServiceId <= 0) {
			return -1;
		}
		return redPacketServiceId;
	}

	/** 保存新用户定购红包活动id */
	public void saveRedPacketServiceId(Context context, int redPacketServiceId) {
		// A non-positive id clears the saved one (it reads back as -1).
		PrefUtils.put(context, USERINFO_FILE, KEY_RED_PACKET_SERVICE_ID, redPacketServiceId);
	}
}
