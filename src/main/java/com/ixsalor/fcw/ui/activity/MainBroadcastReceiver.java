/*
 * Receiver that makes the main screen show its tips on every broadcast it gets, whatever the
 * intent's action or extras.
 */
package com.ixsalor.fcw.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainBroadcastReceiver extends BroadcastReceiver {

	final MainActivity activity;
	
	MainBroadcastReceiver(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showTips();
	}
}
