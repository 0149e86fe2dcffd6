/*
 * Reports a failed UnionPay order request to the calling activity as FAILED with a null payload,
 * hiding its loading indicator first.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class UnionPayErrorListener implements Response.ErrorListener {
    final Context context;
    final int requestCode;

    UnionPayErrorListener(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    /**
     * The VolleyError is ignored, and the null cast fixes which onRequestResult overload is
     * called.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.FAILED, (BaseResponseData) null);
    }
}
