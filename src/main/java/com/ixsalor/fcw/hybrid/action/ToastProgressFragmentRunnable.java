package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;

/**
 * Runs on the UI thread. The loading indicator is hidden first, and then the message goes to
 * showProgress instead of a toast.
 */
class ToastProgressFragmentRunnable implements Runnable {

    final ToastAction toastAction;
    final BaseFragmentActivity activity;
    final String message;

    ToastProgressFragmentRunnable(final ToastAction toastAction, final BaseFragmentActivity activity, final String message) {
        this.toastAction = toastAction;
        this.activity = activity;
        this.message = message;
    }
    @Override
    public void run() {
        activity.hideLoading();
        activity.showProgress(message);
    }
}
