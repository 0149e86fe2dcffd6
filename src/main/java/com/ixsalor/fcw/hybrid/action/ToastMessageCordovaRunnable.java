/*
 * Runnable posted by ToastAction for a non-progress message on a Cordova activity. On the UI
 * thread it hides the loading indicator and then shows the message as a toast.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

class ToastMessageCordovaRunnable implements Runnable{
    final ToastAction toastAction;
    final BaseCordovaActivity activity;
    final String message;

    ToastMessageCordovaRunnable(final ToastAction toastAction, final BaseCordovaActivity activity, final String message) {
        this.toastAction = toastAction;
        this.activity = activity;
        this.message = message;
    }
    @Override
    public void run() {
        activity.hideLoading();
        activity.showToast((CharSequence) message);
    }
}
