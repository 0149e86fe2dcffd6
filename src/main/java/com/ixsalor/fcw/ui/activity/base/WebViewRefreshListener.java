package com.ixsalor.fcw.ui.activity.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.apache.cordova.CordovaWebView;

/**
 * Maps the library's two refresh callbacks onto the host: a is the pull-down hook, b the pull-up.
 */
class WebViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<CordovaWebView> {
	final BaseCordovaActivity activity;

	WebViewRefreshListener(BaseCordovaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<CordovaWebView> refreshView) {
		activity.onPullDownRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<CordovaWebView> refreshView) {
		activity.onPullUpRefresh();
	}
}
