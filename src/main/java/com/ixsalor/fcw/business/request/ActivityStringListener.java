/*
 * Passes a raw string response to the calling activity as a SUCCESS result, keyed by the request
 * code the listener was built with.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;
import com.ixsalor.fcw.util.LogUtil;

class ActivityStringListener implements Response.Listener<String> {
    final Context context;
    final int requestCode;

    ActivityStringListener(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(String response) {
        // The whole body is logged under the shared request tag before any UI work.
        LogUtil.logDebug(CommonRequest.TAG, " response --> " + response);
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, response);
    }
}
