/*
 * Success callback for the car sub-type request. It stamps the reply with the group position given
 * to fetchCarSubTypes, hides the loading indicator, and forwards the reply with Result.SUCCESS and
 * the request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.viewmodel.CarSubTypeResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class CarSubTypeResponseListener implements Response.Listener<CarSubTypeResponse> {
    final CarRequest        owner;
    final int groupPosition;
    final int requestCode;
    final Context   context;

    CarSubTypeResponseListener(CarRequest owner, int groupPosition, Context context, int requestCode) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.context = context;
        this.requestCode = requestCode;
    }
    @Override
    public void onResponse(CarSubTypeResponse response) {
        // The position is set before forwarding, so the activity can read it from the reply. A
        // null response would throw here.
        response.setGroupPosition(groupPosition);
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode, Req.Result.SUCCESS, response);
    }
}
