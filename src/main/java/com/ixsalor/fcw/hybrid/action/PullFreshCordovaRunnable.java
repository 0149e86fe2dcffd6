/*
 * Runnable posted by PullFreshAction for a Cordova activity so that refresh runs on the UI thread;
 * no payload is passed in.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

class PullFreshCordovaRunnable implements Runnable {

    final PullFreshAction action;
    final BaseCordovaActivity activity;

    PullFreshCordovaRunnable(final PullFreshAction action,final BaseCordovaActivity activity){
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.refresh();
    }
}
