package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

/**
 * Runs on the UI thread. The loading indicator is hidden first, and then the message goes to
 * showProgress instead of a toast.
 */
class ToastProgressCordovaRunnable implements Runnable {

    final ToastAction toastAction;
    final BaseCordovaActivity activity;
    final String message;

    ToastProgressCordovaRunnable(final ToastAction toastAction, final BaseCordovaActivity activity, final String message) {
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
