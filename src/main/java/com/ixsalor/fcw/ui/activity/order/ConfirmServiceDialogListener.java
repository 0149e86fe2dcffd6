/*
 * Passes a dialog result on to the order detail screen, which is asked to confirm the service only
 * when the result is 0.
 */
package com.ixsalor.fcw.ui.activity.order;

import com.ixsalor.fcw.util.DialogUtils.DialogClickListener;

class ConfirmServiceDialogListener implements
		DialogClickListener {
	final MyOrderDetailActivity activity;
	
	ConfirmServiceDialogListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int which) {
		// Only option 0 acts. Any other choice simply closes.
		if (which == 0) {
			activity.requestConfirmService();
		}
	}

};
