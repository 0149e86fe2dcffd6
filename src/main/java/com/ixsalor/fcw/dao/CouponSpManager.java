/*
 * Stores one coupon id in the user info preferences file, which PhotoPathSpManager and
 * RedPacketSpManager also write under their own keys.
 */
package com.ixsalor.fcw.dao;

import android.content.Context;

import com.ixsalor.fcw.util.PrefUtils;

public class CouponSpManager {
	private static CouponSpManager instance;
	/** 用户信息文件 */
	private static final String USERINFO_FILE = "com.ixsalor.kxc.userinfo";
	/** 优惠券id */
	private static final String KEY_COUPON_ID = "SP_COUPON_ID";

	private CouponSpManager() {

	}

	public static CouponSpManager getInstance() {
		if (instance == null) {
			instance = new CouponSpManager();
		}
		return instance;
	}

	/** 获取优惠券id */
	public int getCouponId(Context context) {
		int couponId = PrefUtils.getInt(context, USERINFO_FILE, KEY_COUPON_ID);
		// Zero and negative values read as -1, the no-coupon value. Example: a stored 0 returns
		// -1, and a stored 15 returns 15.
		if (couponId <= 0) {
			return -1;
		}
		return couponId;
	}

	/** 保存优惠券id */
	public void saveCouponId(Context context, int couponId) {
		// A non-positive id clears the saved one (it reads back as -1).
		PrefUtils.put(context, USERINFO_FILE, KEY_COUPON_ID, couponId);
	}
}
