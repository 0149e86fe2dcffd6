/*
 * On the UI thread, converts the page's pay parameters into AlipayData with Gson and starts
 * payment through the activity.
 */
package com.ixsalor.fcw.hybrid;

import com.google.gson.Gson;
import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

import org.json.JSONObject;

/**
 * Posted with runOnUiThread: starts Alipay with the pay parameters the page sent.
 */
class AlipayPayTask implements Runnable {

	final JSONObject params;
	final BaseCordovaActivity activity;

	AlipayPayTask(KXCClientInfoPlugin plugin, JSONObject params, BaseCordovaActivity activity) {
		this.params = params;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Gson reads the JSON text by field name; unknown keys are ignored and missing fields keep
		// their defaults.
		activity.payByAlipay(new Gson().fromJson(params.toString(), PayResponse.Alipay.AlipayData.class));
	}
}
