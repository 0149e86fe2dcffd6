package com.ixsalor.fcw.hybrid;

import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

import org.json.JSONObject;

/**
 * Posted with runOnUiThread for a payment that needs no pay channel: reports the status the page
 * gives (1 success, anything else failure) back to it.
 */
class PayStatusTask implements Runnable {

	private static final String STATUS_KEY = "status";

	final JSONObject params;
	final BaseCordovaActivity activity;

	PayStatusTask(KXCClientInfoPlugin plugin, JSONObject params, BaseCordovaActivity activity) {
		this.params = params;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.reportPayStatusToPage(params.optInt(STATUS_KEY));
	}
}
