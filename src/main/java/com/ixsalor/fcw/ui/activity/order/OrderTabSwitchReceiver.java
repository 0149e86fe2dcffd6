/*
 * Reads the broadcast's int extra "tag" and, when it is zero or more, asks selectPage to move the
 * pager; a missing extra gives -1 and is ignored.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderTabSwitchReceiver extends BroadcastReceiver {
	final MyOrdersActivity activity;
	
	OrderTabSwitchReceiver(MyOrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		int position = arg1.getIntExtra("tag", -1);

		if (position >= 0) {
			activity.selectPage(position);
		}
	}
}
