package com.ixsalor.fcw.ui.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the login refresh, car refresh and finish broadcasts.
 */
class PayActionReceiver extends BroadcastReceiver {
	final PayActivity activity;
	PayActionReceiver(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// login.refresh calls requestCoupons before requestCarList; refresh_car calls only requestCarList;
		// other actions are ignored.
		if (action.equals("login.refresh")) {
			activity.requestCoupons();
			activity.requestCarList();
		} else if (action.equals("refresh_car")) {
			activity.requestCarList();
		} else if (action.equals("finish.activity")) {
			activity.closePage();
		}
	}
}
