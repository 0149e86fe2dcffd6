/*
 * Editor action listener for the store search box. The search key or IME_NULL, which a hardware
 * Enter key produces, hides the keyboard and reloads the search results in the web view.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class StoreSearchEditorListener implements TextView.OnEditorActionListener {

	final StoreSearchActivity activity;

	StoreSearchEditorListener(StoreSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			// 隐藏键盘
			activity.hideKeyboard(activity.searchInput);
			activity.initWebView();
		}
		// Returning false reports the action as not consumed, so the text view's default handling
		// still runs.
		return false;
	}
}
