/*
 * Returns a parsed WXPay order response to the ordering activity as a SUCCESS result tagged with
 * its request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.PayResponse.WXPay;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class ActivityWxPayListener implements Response.Listener<WXPay> {
    final Context context;
    final int requestCode;

    ActivityWxPayListener(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    /**
     * Hides loading before reporting; context must be a BaseActivity for the casts to succeed.
     */
    @Override
    public void onResponse(WXPay wxPay) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, wxPay);
    }
}
