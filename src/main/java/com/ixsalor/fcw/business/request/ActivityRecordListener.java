/*
 * Hands a parsed ViolationRecord to the activity that asked for it, as a SUCCESS result under the
 * stored request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse.ViolationRecord;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class ActivityRecordListener implements Response.Listener<ViolationRecord> {
    final Context context;
    final int requestCode;

    ActivityRecordListener(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    /**
     * Runs after a successful parse; context is cast to BaseActivity, so it must be one, and
     * loading is hidden first.
     */
    @Override
    public void onResponse(ViolationRecord record) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, record);
    }
}
