package com.ixsalor.fcw.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.ixsalor.fcw.hybrid.JsMessages;

/**
 * Message 0 runs the pull-down refresh script in the web view and message 1 the pull-up one. Both
 * set refreshing first; other codes are ignored.
 */
class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HomeFragment.MSG_PULL_DOWN:
                fragment.refreshing = true;
                fragment.getWebView().loadUrl(JsMessages.getPullDownRefreshText());
                break;
            case HomeFragment.MSG_PULL_UP:
                fragment.refreshing = true;
                fragment.getWebView().loadUrl(JsMessages.getPullUpRefreshText());
                break;

            default:
                break;
        }
    }
}
