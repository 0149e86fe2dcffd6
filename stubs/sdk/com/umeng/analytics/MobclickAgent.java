// Stand-in for the Umeng analytics SDK's MobclickAgent: a no-op, nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/** A page pauses. */
	public static void onPause(Context context) {
	}

	/** A page resumes. */
	public static void onResume(Context context) {
	}

	/** Would fetch the online parameters; there are none. */
	public static void updateOnlineConfig(Context context) {
	}

	/** The process is about to end. */
	public static void onKillProcess(Context context) {
	}

	/** An online parameter: none are set, so always "". */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
