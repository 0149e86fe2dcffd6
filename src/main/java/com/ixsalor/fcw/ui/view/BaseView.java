/*
 * Declares the UI helpers shared by pages: starting activities, toasts from text or string
 * resources, a progress indicator and its dismissal, the soft keyboard, and broadcast receiver
 * registration.
 */
package com.ixsalor.fcw.ui.view;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

/**
 *
 * 基本视图
 *
 */
public interface BaseView {

    public void startActivityWithExtras(Class<?> cls, Bundle extras);

    public void openActivity(Class<?> cls);

    public void showToast(CharSequence msg);

    public void showToastRes(int resId);

    public void showLongToast(CharSequence msg);

    public void showProgress(String message) ;

    public void showLongToastRes(int resId);

    public void showProgressRes(int resId);

    /**
     * Dismisses what showProgress or showProgressRes displayed.
     */
    public void hideLoading();

    public void hideKeyboard(View v);

    public void showKeyboard(View v);

    /**
     * Unregisters the receiver; a null one is skipped.
     */
    public void unregisterReceiverSafely(BroadcastReceiver receiver);

    /**
     * CommonCordovaActivity and MainActivity register their receivers through this call.
     */
    public void registerReceiverWithFilter(BroadcastReceiver receiver,
                                                 IntentFilter filter);
}
