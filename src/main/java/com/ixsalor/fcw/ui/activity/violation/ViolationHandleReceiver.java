/*
 * Broadcast receiver that calls updateLoginState on its ViolationHandleActivity for every
 * broadcast, whatever the intent contains.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "选择违章办理"广播接收器。
 */
class ViolationHandleReceiver extends BroadcastReceiver {

	final ViolationHandleActivity handleActivity;

	ViolationHandleReceiver(ViolationHandleActivity handleActivity) {
		this.handleActivity = handleActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		handleActivity.updateLoginState();
	}

}
