/*
 * Runnable posted by WebViewAction for a fragment activity. On the UI thread it passes the parsed
 * WebViewSetting to the activity's setWebSetting.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.model.hybridmodel.WebViewSetting;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;

class WebViewFragmentRunnable implements Runnable {

    final WebViewAction action;
    final BaseFragmentActivity activity;
    final WebViewSetting setting;
    WebViewFragmentRunnable(final WebViewAction action,final BaseFragmentActivity activity, final WebViewSetting setting){
        this.action = action;
        this.activity = activity;
        this.setting = setting;
    }
    @Override
    public void run() {
        activity.setWebSetting(setting);
    }
}
