/*
 * Volley success callback for the Alipay order request made by createAlipayOrder. It calls
 * hideLoading, matching the showProgressRes call in that method, then passes the parsed
 * PayResponse.Alipay to the calling BaseActivity as SUCCESS.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class AlipaySuccessListener implements com.android.volley.Response.Listener<PayResponse.Alipay> {


    final MaintainRequester owner;

    /**
     * Passed back unchanged so the activity can tell this reply apart from its other requests.
     */
    final int requestCode;

    final Context context;

    AlipaySuccessListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner=owner;
        this.context=context;
        this.requestCode=requestCode;

    }

    /**
     * The context must be a BaseActivity, or both casts throw ClassCastException.
     */
    @Override
    public void onResponse(PayResponse.Alipay response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, response);
    }
}
