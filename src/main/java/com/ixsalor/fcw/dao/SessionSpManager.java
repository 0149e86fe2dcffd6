/*
 * Keeps the session string in its own preferences file. Empty strings are never stored, so saving
 * one leaves the old session in place, and getSession returns "" when none is saved.
 */
package com.ixsalor.fcw.dao;

import android.content.Context;
import android.text.TextUtils;

import com.ixsalor.fcw.util.PrefUtils;

/**
 * Session管理类，用于统一管理 Session
 */

public class SessionSpManager {

	private static SessionSpManager instance;

	private static final String SESSION_FILE = "SP_FILE_SESSION";

	/** session **/
	private static final String KEY_SESSION = "SP_SESSION";


	private SessionSpManager() {

	}

	public static SessionSpManager getInstance() {
		if (instance == null) {
			instance = new SessionSpManager();
		}
		return instance;
	}

	public void saveSession(Context context,String session) {
		if (!TextUtils.isEmpty(session)) {
			PrefUtils.put(context, SESSION_FILE, KEY_SESSION, session);
		}
	}

	public String getSession(Context context) {
		String session = PrefUtils.getString(context, SESSION_FILE, KEY_SESSION);
		if (TextUtils.isEmpty(session)) {
			return "";
		}
		return session;
	}

}
