/*
 * Handles webViewAction for fragment and Cordova activities. Each onRouteEnd parses args as a JSON
 * array, gives the element at index 1 as a string to Gson to build a WebViewSetting, and posts a
 * runnable that applies it through setWebSetting on the UI thread. A malformed array or element is
 * printed, and no runnable is posted.
 */
package com.ixsalor.fcw.hybrid.action;

import com.google.gson.Gson;
import com.ixsalor.fcw.hybrid.router.RouterHandler;
import com.ixsalor.fcw.model.hybridmodel.WebViewSetting;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.util.LogUtil;

import org.json.JSONArray;

public class WebViewAction extends RouterHandler {

	public final static String ACTION_NAME = "webViewAction";

	public static final String TAG = WebViewAction.class.getSimpleName();

	public WebViewAction(final RouterHandler delegate) {
		super(delegate);
		action = ACTION_NAME;
	}

	@Override
	public boolean handle(final BaseFragmentActivity activity, final String handerType, final String args) {
        // handle returns true even when the base check fails and onRouteEnd is skipped.
        if(super.handle(activity, handerType, args)){
            onRouteEnd(activity, args);
        }
		return true;
	}

	@Override
	public void onRouteEnd(final BaseFragmentActivity activity, final String args) {
        super.onRouteEnd(activity, args);
        LogUtil.logDebug(TAG, " callNativeExec ---> " + args);
		try {
			final JSONArray array = new JSONArray(args);
			// A new Gson is made on each call. Gson maps JSON keys that match WebViewSetting
			// fields onto them and ignores keys that have no field.
			final WebViewSetting webViewSetting = new Gson().fromJson(array.getString(1), WebViewSetting.class);
			activity.runOnUiThread(new WebViewFragmentRunnable(WebViewAction.this, activity, webViewSetting));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

    @Override
    public boolean handle(final BaseCordovaActivity activity, final String handerType, final String args) {
        if(super.handle(activity, handerType, args)){
            onRouteEnd(activity, args);
        }
        return true;
    }

    @Override
    public void onRouteEnd(final BaseCordovaActivity activity, final String args) {
        super.onRouteEnd(activity, args);
        LogUtil.logDebug(TAG, " callNativeExec ---> " + args);
        try {
            final JSONArray array = new JSONArray(args);
            // Parsing matches the fragment overload; only the runnable type differs.
            final WebViewSetting webViewSetting = new Gson().fromJson(array.getString(1), WebViewSetting.class);
            activity.runOnUiThread(new WebViewCordovaRunnable(WebViewAction.this, activity, webViewSetting));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
