/*
 * Broadcast receiver that calls closePage on its ViolationMyCarsActivity for every broadcast it
 * receives, without reading the intent.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "更新车辆列表"广播接收器。
 */
class MyCarsReceiver extends BroadcastReceiver {

	final ViolationMyCarsActivity activity;

	MyCarsReceiver(ViolationMyCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.closePage();
	}

}
