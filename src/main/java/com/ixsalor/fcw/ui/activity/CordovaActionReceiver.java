/*
 * Turns three broadcast action strings into calls on the owning Cordova activity: a login refresh
 * sets its needRefresh flag, a payment success calls onPaySucceeded, and a finish closes the page.
 * Any other action is ignored.
 */
package com.ixsalor.fcw.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CordovaActionReceiver extends BroadcastReceiver {

	final CommonCordovaActivity activity;

	CordovaActionReceiver(CommonCordovaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("login.refresh")) {
			activity.needRefresh = true;
		} else if (action.equals("unionpay.success")) {
			activity.onPaySucceeded();
		} else if (action.equals("finish.activity")) {
			activity.closePage();
		}
	}

}
