/*
 * Forwards the two login steps to the LoginRequestManager singleton, which match the two
 * SessionCodes: requesting a phone verification code, and logging in with the phone number and
 * captcha.
 */
package com.ixsalor.fcw.business.facade;

import android.content.Context;
import android.os.Handler;

import com.ixsalor.fcw.business.request.LoginRequestManager;

/**
 * 描述：登录相关请求（获取手机验证码、登录）
 */
public class SessionRequest {
    private static SessionRequest instance;
    private static final String TAG = SessionRequest.class.getSimpleName();

    /**
     * 登录相关接口
     */
    public static class SessionCodes {
        /**
         * 获取手机验证码
         */
        public static final int CODE_100 = 100;
        /**
         * 登录
         */
        public static final int CODE_101 = 101;
    }

    private SessionRequest() {

    }

    public static SessionRequest getInstance() {
        if (instance == null) {
            instance = new SessionRequest();
        }
        return instance;
    }

    /**
     * 获取手机验证码
     */
    public void sendRequest(Context context, Handler handler, int requestCode, int smsType, String phoneNum) {
        // The verification-code request carries a Handler and an smsType. Login takes neither,
        // only the request code and two strings.
        LoginRequestManager.getInstance().sendMobileCode(context, handler, requestCode, smsType, phoneNum);
    }

    /***
     * 登录
     */
    public void sendRequest(Context context, int requestCode, String phoneNum, String captcha) {
        LoginRequestManager.getInstance().login(context, requestCode, phoneNum, captcha);
    }
}
