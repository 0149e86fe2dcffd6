/*
 * Success callback for the car delete request. It closes the progress shown by deleteCar and
 * forwards the parsed BaseResponseData with Result.SUCCESS and the caller's request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class CarDeleteResponseListener implements Response.Listener<BaseResponseData> {
    final CarRequest owner;
    final int requestCode;
    final Context context;

    CarDeleteResponseListener(CarRequest owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * Hiding comes first, so the progress is gone before the activity reacts to the result.
     */
    @Override
    public void onResponse(BaseResponseData response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
