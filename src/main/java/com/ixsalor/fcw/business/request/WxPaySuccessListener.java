/*
 * Volley success callback for createWxPayOrder. It calls hideLoading, matching that method's
 * showProgressRes, and passes the parsed PayResponse.WXPay to the calling BaseActivity as SUCCESS.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class WxPaySuccessListener implements com.android.volley.Response.Listener<PayResponse.WXPay> {

    final MaintainRequester owner;

    final int requestCode;

    final Context context;

    WxPaySuccessListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner=owner;
        this.context=context;
        this.requestCode=requestCode;

    }

    /**
     * The context must be a BaseActivity, or both casts throw. Failures for the same request go to
     * WXPayOrderErrorListener instead.
     */
    @Override
    public void onResponse(PayResponse.WXPay response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, response);
    }
}
