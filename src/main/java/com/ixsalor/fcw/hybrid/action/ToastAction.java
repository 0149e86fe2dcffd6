/*
 * Handles toastAction for fragment and Cordova activities. Each onRouteEnd takes the second
 * element of the JSON array args as an object, reads its "value" message and its messageType, and
 * skips empty messages. A messageType of exactly "Progressing" posts a runnable that shows the
 * message as progress; any other type posts one that shows a toast. Both runnables hide the
 * loading indicator first.
 */
package com.ixsalor.fcw.hybrid.action;

import android.text.TextUtils;

import com.ixsalor.fcw.hybrid.router.RouterHandler;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToastAction extends RouterHandler {
    public final static String ACTION_NAME = "toastAction";

    /**
     * Key in the payload object that selects between showProgress and a plain toast.
     */
    private final static String MESSAGE_TYPE_KEY = "messageType";

    /**
     * This is compared with equals, so the match is case-sensitive: "progressing" falls through to
     * a plain toast.
     */
    private static final String PROGRESSING_TYPE = "Progressing";

    public static final String TAG = ToastAction.class.getSimpleName();

    public ToastAction(final RouterHandler delegate) {
        super(delegate);
        action = ACTION_NAME;
    }

    @Override
    public boolean handle(final BaseFragmentActivity activity, final String handerType, final String args) {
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
            final JSONObject jo = new JSONArray(args).getJSONObject(1);
            final String message = jo.getString("value");
            // getString throws when messageType is missing, so a payload with only "value" is
            // caught below and nothing is shown.
            final String messageType = jo.getString(MESSAGE_TYPE_KEY);
            if (TextUtils.isEmpty(message))
                return;

            // For {"value":"Saving","messageType":"Progressing"} the progress runnable runs; with
            // messageType "Info", a toast reading "Saving" appears instead.
            if (messageType.equals(PROGRESSING_TYPE)) {
                activity.runOnUiThread(new ToastProgressFragmentRunnable(this,activity,message));
            }else {
                activity.runOnUiThread(new ToastMessageFragmentRunnable(this,activity,message));
            }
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
            // Parsing and branching match the fragment overload; only the runnable types, built
            // for Cordova activities, differ.
            final JSONObject jo = new JSONArray(args).getJSONObject(1);
            final String message = jo.getString("value");
            final String messageType = jo.getString(MESSAGE_TYPE_KEY);
            if (TextUtils.isEmpty(message))
                return;

            if (messageType.equals(PROGRESSING_TYPE)) {
                activity.runOnUiThread(new ToastProgressCordovaRunnable(this,activity,message));
            }else {
                activity.runOnUiThread(new ToastMessageCordovaRunnable(this,activity,message));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
