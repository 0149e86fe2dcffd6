/*
 * Handler that turns the owning Cordova activity's pull-down and pull-up message codes into
 * JavaScript URLs. It loads JsMessages' pull-down or pull-up refresh text into the activity's web
 * view. Any other message code does nothing.
 */
package com.ixsalor.fcw.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixsalor.fcw.hybrid.JsMessages;

class CordovaMessageHandler extends Handler {

	final CommonCordovaActivity activity;

	CordovaMessageHandler(CommonCordovaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case CommonCordovaActivity.MSG_PULL_DOWN:
			activity.getWebView().loadUrl(JsMessages.getPullDownRefreshText());
			break;
		case CommonCordovaActivity.MSG_PULL_UP:
			activity.getWebView().loadUrl(JsMessages.getPullUpRefreshText());
			break;
		default:
			break;
		}
	}

}
