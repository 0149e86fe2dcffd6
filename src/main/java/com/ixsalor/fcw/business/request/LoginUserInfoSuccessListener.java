package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.LoginResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class LoginUserInfoSuccessListener implements Response.Listener<LoginResponse.UserInfo> {
    final Context context;
    final int requestCode;
    final LoginRequestManager controller;

    LoginUserInfoSuccessListener(LoginRequestManager controller, Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
        this.controller = controller;
    }

    @Override
    public void onResponse(LoginResponse.UserInfo response) {
        controller.setLoggingIn(false);
        ((BaseActivity) context).hideLoading();
        ((BaseActivity) context).onRequestResult(requestCode,
                Req.Result.SUCCESS, response);
    }
}
