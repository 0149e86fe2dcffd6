/*
 * Turns delayed handler messages into JavaScript calls on the web view of FindShopActivity. Both
 * pull codes first set the activity's filtering flag to true, then load the pull-down or pull-up
 * refresh script.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.os.Handler;
import android.os.Message;

import com.ixsalor.fcw.hybrid.JsMessages;

class FindShopHandler extends Handler {
	final FindShopActivity activity;
	FindShopHandler(FindShopActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message codes other than the two pull codes are ignored.
        switch (msg.what) {
            case FindShopActivity.MSG_PULL_DOWN:
                activity.filtering = true;
				activity.getWebView().loadUrl(JsMessages.getPullDownRefreshText());
                break;
            case FindShopActivity.MSG_PULL_UP:
                activity.filtering = true;
				activity.getWebView().loadUrl(JsMessages.getPullUpRefreshText());
                break;
        }
    }
}
