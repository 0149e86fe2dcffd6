/*
 * Success callback for the car commit request. It receives the reply parsed as
 * MyCarResponse.CommitCar, hides the loading indicator, and forwards the reply with Result.SUCCESS
 * under the caller's request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class CarCommitResponseListener implements Response.Listener<MyCarResponse.CommitCar> {
    final CarRequest owner;
    final int requestCode;
    final Context context;

    CarCommitResponseListener(CarRequest owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * SUCCESS here reflects only the HTTP exchange, and this class does not check the reply's own
     * status field.
     */
    @Override
    public void onResponse(MyCarResponse.CommitCar response) {
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
