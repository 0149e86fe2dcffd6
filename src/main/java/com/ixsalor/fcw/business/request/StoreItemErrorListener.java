/*
 * Ends a failed store-item request on the BaseActivity that sent it: hides its loading view and
 * calls onRequestResult with FAILED and null data.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class StoreItemErrorListener implements com.android.volley.Response.ErrorListener {

    final MaintainRequester owner;

    final int requestCode;

    final Context context;

    StoreItemErrorListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner=owner;
        this.context=context;
        this.requestCode=requestCode;

    }

    /**
     * Works only for a BaseActivity context; any context that is not a BaseActivity fails the cast
     * here.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.FAILED, (BaseResponseData) null);
    }
}
