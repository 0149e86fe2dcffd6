/*
 * Success callback for a MaintainRequester brand request. It takes the reply parsed as
 * MaintainResponse.MaintainBrandListResponse, hides the loading indicator, and forwards it with
 * Result.SUCCESS and the request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class MaintainBrandResponseListener implements Response.Listener<MaintainResponse.MaintainBrandListResponse> {
    final int requestCode;
    final Context context;
    final MaintainRequester      owner;

    MaintainBrandResponseListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }

    /**
     * The context must be a BaseActivity, or the casts throw ClassCastException.
     */
    @Override
    public void onResponse(MaintainResponse.MaintainBrandListResponse response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }}
