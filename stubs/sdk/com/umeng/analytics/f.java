// Stand-in for the Umeng analytics SDK's agent (obfuscated name f, kept as the app calls it): a no-op, nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class f {

	/** A page pauses. */
	public static void a(Context context) {
	}

	/** A page resumes. */
	public static void b(Context context) {
	}

	/** Would fetch the online parameters; there are none. */
	public static void d(Context context) {
	}

	/** The process is about to end. */
	public static void e(Context context) {
	}

	/** An online parameter: none are set, so always "". */
	public static String e(Context context, String key) {
		return "";
	}
}
