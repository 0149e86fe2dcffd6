/*
 * Volley success callback for requestNeedOrderOut. It calls hideLoading and passes the parsed
 * BaseResponseData to the calling BaseActivity as SUCCESS under the caller's requestCode.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class NeedOrderOutSuccessListener implements com.android.volley.Response.Listener<BaseResponseData> {

    final MaintainRequester owner;

    final int requestCode;

    final Context context;

    NeedOrderOutSuccessListener(MaintainRequester owner, Context context, int requestCode) {
        this.owner=owner;
        this.requestCode=requestCode;
        this.context=context;

    }

    /**
     * The context must be a BaseActivity, or the cast throws. The response is passed on as parsed,
     * without inspection.
     */
    @Override
    public void onResponse(BaseResponseData response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, response);
    }
}
