/*
 * Passes the two pull gestures of the pull-to-refresh web view on to the fragment: pulling down
 * calls onPullDownRefresh and pulling up calls onPullUpRefresh. The refresh view argument is never
 * read.
 */
package com.ixsalor.fcw.ui.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.apache.cordova.CordovaWebView;

class WebViewPtrListener implements PullToRefreshBase.OnRefreshListener2<CordovaWebView> {
    final BasePtrWebViewFragment fragment;

    WebViewPtrListener(BasePtrWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<CordovaWebView> refreshView) {
        fragment.onPullDownRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<CordovaWebView> refreshView) {
        fragment.onPullUpRefresh();
    }
}
