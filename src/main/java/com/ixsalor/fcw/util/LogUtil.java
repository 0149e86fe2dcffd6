/*
 * Forwards log calls to android.util.Log at the matching level, but only when the constant DEBUG
 * is true. With DEBUG false, every method does nothing.
 */
package com.ixsalor.fcw.util;

import android.util.Log;

public class LogUtil {
	/**
	 * Because this is a compile-time constant, the guarded calls can be dropped. Arguments such as
	 * string concatenation in callers are still evaluated.
	 */
	public static final boolean DEBUG = false;

	public static String getTagName(Class clazz) {
		// Example: FormatUtil.class gives "FormatUtil".
		return clazz.getSimpleName();
	}

	public static void logVerbose(String tag, String msg) {
		if (DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void logVerbose(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			Log.v(tag, msg, tr);
		}
	}

	public static void logDebug(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void logDebug(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			Log.d(tag, msg, tr);
		}
	}

	public static void logInfo(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void logInfo(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			Log.i(tag, msg, tr);
		}
	}

	public static void logWarn(String tag, String msg) {
		if (DEBUG) {
			Log.w(tag, msg);
		}
	}

	public static void logWarn(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			Log.w(tag, msg, tr);
		}
	}

	public static void logError(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
	}

	public static void logError(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			Log.e(tag, msg, tr);
		}
	}
}
