/*
 * Message handler for the store search page. MSG_PULL_UP runs a JavaScript refresh in the page's
 * web view, and MSG_INIT_PAGE focuses the search box and then opens the keyboard.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.os.Handler;
import android.os.Message;

import com.ixsalor.fcw.hybrid.JsMessages;

class StoreSearchHandler extends Handler {

	final StoreSearchActivity activity;

	StoreSearchHandler(StoreSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case StoreSearchActivity.MSG_PULL_UP: {
			// JS刷新结果
			activity.getWebView().loadUrl(JsMessages.getSearchPullUpRefreshText());
		}
			break;
		case StoreSearchActivity.MSG_INIT_PAGE: {
			// Focus is requested first because the keyboard is shown for the focused input.
			activity.searchInput.requestFocus();
			activity.showKeyboard(activity.searchInput);
		}
			break;
		// Other message codes are ignored.
		default:
			break;
		}
	}
}
