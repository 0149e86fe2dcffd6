/*
 * Hands a MaintainStoreDetail reply to the BaseActivity that sent the request, as SUCCESS under
 * the stored request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class StoreItemSuccessListener implements com.android.volley.Response.Listener<MaintainResponse.MaintainStoreDetail> {

    final MaintainRequester owner;

    final int requestCode;

    final Context context;

    StoreItemSuccessListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner=owner;
        this.context=context;
        this.requestCode=requestCode;

    }

    /**
     * Loading is hidden before delivery, so a callback that starts a new request and shows loading
     * again keeps it shown.
     */
    @Override
    public void onResponse(MaintainResponse.MaintainStoreDetail response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, response);

    }
}
