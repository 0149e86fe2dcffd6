/*
 * Dialog result callback for the order detail screen. Result 1 strips every hyphen from the fixed
 * number and dials it through PhoneUtils; every other result is ignored.
 */
package com.ixsalor.fcw.ui.activity.violation;

import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.PhoneUtils;

/**
 * "订单详情"与"客户经理"通话询问框确认事件回调。
 */
class PhoneCallDialogCallback implements DialogUtils.DialogClickListener {

	final ViolationOrderDetailActivity activity;

	PhoneCallDialogCallback(ViolationOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int which) {
		switch (which) {
		case 1:
			PhoneUtils.dial(
					activity.context,
					"400-000-0000".replaceAll("-", ""));
			break;

		default:
			break;
		}
	}

}
