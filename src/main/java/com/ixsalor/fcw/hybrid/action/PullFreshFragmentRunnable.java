/*
 * Runnable posted by PullFreshAction for a fragment activity so that refresh runs on the UI
 * thread; no payload is passed in.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;

class PullFreshFragmentRunnable implements Runnable{
    final PullFreshAction action;
    final BaseFragmentActivity activity;

    PullFreshFragmentRunnable(final PullFreshAction action,final BaseFragmentActivity activity){
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.refresh();
    }
}
