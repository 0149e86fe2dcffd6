/*
 * Turns pay and share messages into calls on BasePayShareActivity, on the looper of the thread
 * that creates the handler. Every message first hides the loading view. What 0 starts payment
 * through handlePayStart, 1 parses a pay result string, 2 reports a shared success, and 4 only
 * hides loading.
 */
package com.ixsalor.fcw.ui.activity.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixsalor.fcw.pay.alipay.Result;

class PayResultHandler extends Handler {

    final BasePayShareActivity activity;

    PayResultHandler(BasePayShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.hideLoading();
        switch (msg.what) {
            case 0:
                BasePayShareActivity.handlePayStart(activity);
                break;
            case 1:
                try {
                    String ret = (String) msg.obj;
                    if(TextUtils.isEmpty(ret)) {
                        activity.onPayStartFailed();
                        return;
                    }
                    Result result = new Result(ret);
                    // A non-empty result field is shown as a toast and counts as failure before
                    // the status is looked at.
                    if (!TextUtils.isEmpty(result.getResult())) {
                        activity.showToast(result.getResult());
                        activity.onPayStartFailed();
                        return;
                    }
                    // Only the status "9000" leads to onPayPrepared; an empty or any other status
                    // fails the start.
                    if (!TextUtils.isEmpty(result.getStatus()) && result.getStatus().equals("9000")) {
                        activity.onPayPrepared();
                    } else {
                        activity.onPayStartFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                activity.onShareSucceeded();
                break;
            case 4:
                activity.hideLoading();
                break;
            default:
                break;
        }
    }
}
