/*
 * Caches the Umeng push registration id in a preferences file, fetching it from UmengRegistrar
 * only when the cache is empty.
 */
package com.ixsalor.fcw.dao;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.UmengRegistrar;
import com.ixsalor.fcw.util.PrefUtils;

/**
 * 保存友盟消息推送的Token
 */
public class UmengTokenManager {

	private static UmengTokenManager instance;

	private static final String TOKEN_FILE = "SP_FILE_TOKEN_UMENG_MSG";
	private static final String KEY_TOKEN = "SP_TOKEN_UMENG_MSG";

	private UmengTokenManager() {

	}

	public static UmengTokenManager getInstance() {
		if (instance == null) {
			instance = new UmengTokenManager();
		}
		return instance;
	}

	private void saveToken(Context context, String token) {
		if (!TextUtils.isEmpty(token)) {
			PrefUtils.put(context, TOKEN_FILE, KEY_TOKEN, token);
		}
	}

	public String getToken(Context context) {
		String token = PrefUtils.getString(context, TOKEN_FILE, KEY_TOKEN);
		// On a cache miss this asks the SDK. A non-empty id is saved for next time; an empty one
		// is not, so later calls ask again and return "" until an id is available.
		if (TextUtils.isEmpty(token)) {
			token = UmengRegistrar.getRegistrationId(context);
			saveToken(context, token);
			if (TextUtils.isEmpty(token)) {
				return "";
			}
		}
		return token;
	}
}
