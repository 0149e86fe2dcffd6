package com.ixsalor.fcw.hybrid;

import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

/**
 * Posted with runOnUiThread: hides the page's loading dialog (HideHDUInfo).
 */
class ActivityCallTask implements Runnable {

	final BaseCordovaActivity activity;

	ActivityCallTask(KXCClientInfoPlugin plugin, BaseCordovaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
	}
}
