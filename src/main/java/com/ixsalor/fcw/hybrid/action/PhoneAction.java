/*
 * Handles phoneAction for both fragment and Cordova activities. Each onRouteEnd reads the number
 * from the "value" key of the second element of the JSON array args, drops empty values, and posts
 * a runnable that calls dialPhone on the UI thread. dialPhone shows a confirm dialog with the
 * first slash-separated number, and the chosen listener dials only when the dialog reports a
 * confirm. Parse errors, such as a missing element or key, are printed and nothing is shown.
 */
package com.ixsalor.fcw.hybrid.action;

import android.content.Context;
import android.text.TextUtils;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.hybrid.router.RouterHandler;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.LogUtil;

import org.json.JSONArray;

public class PhoneAction extends RouterHandler {
    public final static String ACTION_NAME = "phoneAction";

    public static final String TAG = PhoneAction.class.getSimpleName();

    public PhoneAction(final RouterHandler delegate) {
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
            // Index 1 must be a JSON object holding a "value" key; for example, [x,
            // {"value":"12-34"}] yields "12-34".
            final String phoneNumber = new JSONArray(args).getJSONObject(1).getString("value");
            if (TextUtils.isEmpty(phoneNumber))
                return;

            activity.runOnUiThread(new PhoneCallFragmentRunnable(this,activity,phoneNumber));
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
            final String phoneNumber = new JSONArray(args).getJSONObject(1).getString("value");
            if (TextUtils.isEmpty(phoneNumber))
                return;

            activity.runOnUiThread(new PhoneCallCordovaRunnable(this,activity,phoneNumber));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reached from both runnables, so the dialog is opened on the UI thread as Android requires.
     */
    void dialPhone(final Context context, final String phoneNumber) {
        if(TextUtils.isEmpty(phoneNumber))
            return;

        // For "12-34/56-78" the split gives two entries, the dialog shows "12-34", and the first
        // listener dials "1234". With no slash there is one entry, equal to the whole string.
        final String[] numbers = phoneNumber.split("/");
        if (null != numbers && numbers.length > 1) {
            DialogUtils.showConfirmDialog(context, String.format(context.getString(R.string.txt_make_phone_call), numbers[0]),
                    R.string.txt_cancel, R.string.txt_confirm, new PhoneCallConfirmListener(this,context,numbers));
        } else {
            DialogUtils.showConfirmDialog(context, String.format(context.getString(R.string.txt_make_phone_call), numbers[0]),
                    R.string.txt_cancel, R.string.txt_confirm, new PhoneNoSlashConfirmListener(this,context,phoneNumber));
        }

    }
}
