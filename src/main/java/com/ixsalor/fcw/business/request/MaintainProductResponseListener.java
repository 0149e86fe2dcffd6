/*
 * Success callback that forwards a MaintainProductListResponse to the activity with Result.SUCCESS
 * and the caller's request code, without touching the loading indicator.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.MaintainProductListResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class MaintainProductResponseListener implements Response.Listener<MaintainProductListResponse> {
    final int requestCode;
    final Context context;
    final MaintainRequester      owner;

    MaintainProductResponseListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * The context must be a BaseActivity, and the reply's status is not checked here.
     */
    @Override
    public void onResponse(MaintainProductListResponse response) {
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
