/*
 * On the UI thread, starts WeChat Pay with the page's parameters, converted to WXPayData by Gson,
 * if the activity reports support.
 */
package com.ixsalor.fcw.hybrid;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

import org.json.JSONObject;

/**
 * Posted with runOnUiThread: starts WeChat Pay with the page's parameters when WeChat supports it.
 */
class WxPayTask implements Runnable {

	final JSONObject params;
	final BaseCordovaActivity activity;

	WxPayTask(KXCClientInfoPlugin plugin, JSONObject params, BaseCordovaActivity activity) {
		this.params = params;
		this.activity = activity;
	}

	@Override
	public void run() {
		// When WeChat Pay is unsupported, only a toast is shown and nothing is parsed or paid.
		if (!activity.isWeixinPaySupported()) {
			activity.showToastRes(R.string.txt_wx_version_not_support);
			return;
		}
		activity.payByWeixin(new Gson().fromJson(params.toString(), PayResponse.WXPay.WXPayData.class));
	}
}
