package com.ixsalor.fcw.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderDetailRefreshReceiver extends BroadcastReceiver {
	final MyOrderDetailActivity activity;
	
	OrderDetailRefreshReceiver(
			MyOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Any broadcast received reloads through onRetry. The intent's contents are ignored.
		activity.onRetry();
	}
}
