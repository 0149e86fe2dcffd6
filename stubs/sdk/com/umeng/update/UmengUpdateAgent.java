// Stand-in for the Umeng update SDK's UmengUpdateAgent: every check answers "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** The status of a check that found no update. */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	/** No update dialog is ever shown, so this listener is never called. */
	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	/** The listener of the next check's answer. */
	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** A check the user asked for. */
	public static void forceUpdate(Context context) {
		check();
	}

	/** The check at start. */
	public static void update(Context context) {
		check();
	}

	/** Answers "no update" on the main thread to the listener set by then, which is then dropped. */
	private static void check() {
		new Handler(Looper.getMainLooper()).post(() -> {
			UmengUpdateListener listener = updateListener;
			updateListener = null;
			if (listener != null) {
				listener.onUpdateReturned(NO_UPDATE, null);
			}
		});
	}
}
