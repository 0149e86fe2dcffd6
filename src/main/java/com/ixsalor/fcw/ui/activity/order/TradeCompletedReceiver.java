package com.ixsalor.fcw.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TradeCompletedReceiver extends BroadcastReceiver {
	final TradeCompletedActivity activity;
	
	TradeCompletedReceiver(
			TradeCompletedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Any broadcast received closes the screen through closePage. The intent's contents are ignored.
		activity.closePage();
	}
}
