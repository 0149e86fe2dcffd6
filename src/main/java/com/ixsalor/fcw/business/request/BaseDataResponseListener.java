/*
 * Success callback for BaseResponseData replies to MaintainRequester calls: it hides the
 * activity's loading indicator, then passes the reply on with Result.SUCCESS and the caller's
 * request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class BaseDataResponseListener implements Response.Listener<BaseResponseData> {
    final int requestCode;
    final Context context;
    final MaintainRequester owner;

    BaseDataResponseListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * The context must be a BaseActivity, or these casts throw ClassCastException.
     */
    @Override
    public void onResponse(BaseResponseData response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
