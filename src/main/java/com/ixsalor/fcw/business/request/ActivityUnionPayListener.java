/*
 * Returns a parsed UnionPay order response to the activity that placed the order, as a SUCCESS
 * result carrying the stored request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.PayResponse.UnionPay;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class ActivityUnionPayListener implements Response.Listener<UnionPay> {
    final Context context;
    final int requestCode;

    ActivityUnionPayListener(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    /**
     * Loading is hidden first, and the context cast requires a BaseActivity.
     */
    @Override
    public void onResponse(UnionPay unionPay) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, unionPay);
    }
}
