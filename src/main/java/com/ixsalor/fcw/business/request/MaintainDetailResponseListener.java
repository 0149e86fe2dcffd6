/*
 * Success callback for the product detail request. It receives the reply parsed as
 * MaintainResponse.MaintainProductDetailResponse, hides the loading indicator, then forwards it
 * with Result.SUCCESS and the request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class MaintainDetailResponseListener implements Response.Listener<MaintainResponse.MaintainProductDetailResponse> {
    final int requestCode;
    final Context context;
    final MaintainRequester      owner;

    MaintainDetailResponseListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * SUCCESS reports only a completed exchange, and the reply's status field is left for the
     * activity to check, for example with RequestResultHelper.checkResult.
     */
    @Override
    public void onResponse(MaintainResponse.MaintainProductDetailResponse response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
