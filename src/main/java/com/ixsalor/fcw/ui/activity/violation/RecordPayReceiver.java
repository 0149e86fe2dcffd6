package com.ixsalor.fcw.ui.activity.violation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 退出"违章记录"界面接收器。
 */
class RecordPayReceiver extends BroadcastReceiver {

	final ViolationRecordActivity activity;

	RecordPayReceiver(ViolationRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast calls closePage; the intent contents are ignored.
		activity.closePage();
	}

}
