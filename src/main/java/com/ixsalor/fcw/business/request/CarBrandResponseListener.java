/*
 * Success callback for the car brand request. Once Volley has parsed the reply into
 * CarBrandResponse, it hides the activity's loading indicator and forwards the reply with
 * Result.SUCCESS and the original request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.viewmodel.CarBrandResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class CarBrandResponseListener implements Response.Listener<CarBrandResponse> {
    final CarRequest owner;
    final int requestCode;
    final Context context;

    CarBrandResponseListener(CarRequest owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * The context must be a BaseActivity, or the casts throw.
     */
    @Override
    public void onResponse(CarBrandResponse response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
