/*
 * Remembers one photo path in the user info file shared with the coupon and red packet managers.
 */
package com.ixsalor.fcw.dao;

import android.content.Context;
import android.text.TextUtils;

import com.ixsalor.fcw.util.PrefUtils;

/**
 * 存取图片路径 使用sharepre
 */
public class PhotoPathSpManager {

	private static PhotoPathSpManager instance;

	/** 用户信息文件 */
	private static final String USERINFO_FILE = "com.ixsalor.kxc.userinfo";
	/** 图片地址 */
	private static final String KEY_PHOTO_PATH = "SP_PHOTO_PATH";

	private PhotoPathSpManager() {

	}

	public static PhotoPathSpManager getInstance() {
		if (instance == null) {
			instance = new PhotoPathSpManager();
		}
		return instance;
	}

	/**
	 * 保存图片地址
	 */
	public void savePhotoPath(Context context, String photoPath) {
		// An empty path is not written, so the last saved path cannot be cleared through this
		// method.
		if (!TextUtils.isEmpty(photoPath)) {
			PrefUtils.put(context, USERINFO_FILE, KEY_PHOTO_PATH, photoPath);
		}
	}

	/**
	 * 获取图片地址
	 */
	public String getPhotoPath(Context context) {
		String photoPath = PrefUtils.getString(context, USERINFO_FILE,
				KEY_PHOTO_PATH);
		// Null or empty becomes "", so callers need not check for null.
		if (TextUtils.isEmpty(photoPath)) {
			return "";
		}
		return photoPath;
	}
}
