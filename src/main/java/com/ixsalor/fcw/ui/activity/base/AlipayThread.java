/*
 * Calls the AliPay SDK's pay with the order info on its own thread, logs the returned string and
 * posts it to the activity's payHandler.
 */
package com.ixsalor.fcw.ui.activity.base;

import android.os.Message;

import com.ixsalor.fcw.util.LogUtil;

class AlipayThread extends Thread {

    final BasePayShareActivity activity;
    final String orderInfo;

    AlipayThread(BasePayShareActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        com.alipay.android.app.sdk.AliPay alipay;
        alipay = new com.alipay.android.app.sdk.AliPay(activity, activity.payHandler);
        String result = alipay.pay(orderInfo);
        LogUtil.logDebug(BasePayShareActivity.LOG_TAG, " result = " + result);
        // 处理交易请求返回
        Message msg = Message.obtain();
        // PayResultHandler reads what 1 as a pay result string, and treats an empty string as a
        // failed start.
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }

}
