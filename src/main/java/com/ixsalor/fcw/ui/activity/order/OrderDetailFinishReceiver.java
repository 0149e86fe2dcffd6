package com.ixsalor.fcw.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderDetailFinishReceiver extends BroadcastReceiver {
	final MyOrderDetailActivity activity;
	
	OrderDetailFinishReceiver(
			MyOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Any broadcast received closes the screen through closePage. The intent's contents are ignored.
		activity.closePage();
	}
}
