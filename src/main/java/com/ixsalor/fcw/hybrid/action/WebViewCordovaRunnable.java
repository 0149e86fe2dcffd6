/*
 * Runnable posted by WebViewAction for a Cordova activity. On the UI thread it passes the parsed
 * WebViewSetting to the activity's setWebSetting.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.model.hybridmodel.WebViewSetting;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

class WebViewCordovaRunnable implements Runnable {

    final WebViewAction action;
    final BaseCordovaActivity activity;
    final WebViewSetting setting;
    WebViewCordovaRunnable(final WebViewAction action,final BaseCordovaActivity activity, final WebViewSetting setting){
        this.action = action;
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void run() {
        activity.setWebSetting(setting);
    }
}
