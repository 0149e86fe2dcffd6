package com.ixsalor.fcw.ui.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FindShopFinishReceiver extends BroadcastReceiver {
	final FindShopActivity activity;

	FindShopFinishReceiver(FindShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent arg1) {
		// Any broadcast received calls closePage; the intent is not read.
		activity.closePage();
	}
}
