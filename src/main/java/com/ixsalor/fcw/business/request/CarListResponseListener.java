/*
 * Success callback for the car list request. It forwards the reply parsed as
 * MyCarResponse.MyCarData with Result.SUCCESS and the request code, and touches no loading
 * indicator, as fetchCarList opens none.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class CarListResponseListener implements Response.Listener<MyCarResponse.MyCarData> {
    final CarRequest owner;
    final int requestCode;
    final Context context;

    CarListResponseListener(CarRequest owner, Context context, int requestCode) {
        this.owner = owner;
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * The reply may still carry a failing status, and it is passed on unchecked.
     */
    @Override
    public void onResponse(MyCarResponse.MyCarData response) {
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
