/*
 * Dialog listener that dials the fixed hotline when option 1 is chosen; every other choice does
 * nothing.
 */
package com.ixsalor.fcw.ui.activity.order;

import com.ixsalor.fcw.util.DialogUtils.DialogClickListener;
import com.ixsalor.fcw.util.PhoneUtils;

class HotlineCallListener implements
		DialogClickListener {
	final MyOrderDetailActivity activity;
	
	HotlineCallListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int which) {

		switch (which) {
		case 1:
			// Hyphens are stripped so the dialer gets only digits.
			PhoneUtils
					.callPhone(activity.context,
							"400-555-0199"
									.replaceAll("-", ""));
			break;

		default:
			break;
		}
	}

};
