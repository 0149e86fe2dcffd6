/*
 * Delivers user info to the screen the way ScreenListener does, but first clears the login
 * manager's in-progress flag.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.model.responsemodel.LoginResponse;

class LoginUserInfoSuccessListener extends CommonRequest.ScreenListener<LoginResponse.UserInfo> {
    final LoginRequestManager controller;

    LoginUserInfoSuccessListener(LoginRequestManager controller, Context context, int requestCode) {
        super(context, requestCode);
        this.controller = controller;
    }

    @Override
    public void onResponse(LoginResponse.UserInfo response) {
        // The flag is cleared before delivery, so the screen's callback already sees logging-in as
        // false.
        controller.setLoggingIn(false);
        super.onResponse(response);
    }
}
