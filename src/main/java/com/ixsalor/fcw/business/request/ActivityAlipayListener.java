/*
 * Delivers a parsed Alipay order response to the activity that started the request, tagged with
 * the caller's request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.PayResponse.Alipay;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class ActivityAlipayListener implements Response.Listener<Alipay> {
    final Context context;
    final int requestCode;

    ActivityAlipayListener(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    /**
     * Loading is hidden before the result is reported, and context must be a BaseActivity or the
     * cast throws.
     */
    @Override
    public void onResponse(Alipay alipay) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, alipay);
    }
}
