/*
 * Success callback for the MaintainRequester product list request. It receives the reply parsed as
 * MaintainProductListResponse, hides the loading indicator, and forwards the reply with
 * Result.SUCCESS and the request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.MaintainProductListResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class MaintainProductListResponseListener implements Response.Listener<MaintainProductListResponse> {
    final int requestCode;
    final Context context;
    final MaintainRequester owner;

    MaintainProductListResponseListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * MaintainProductResponseListener takes the same reply type and differs only in not hiding the
     * indicator.
     */
    @Override
    public void onResponse(MaintainProductListResponse response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
