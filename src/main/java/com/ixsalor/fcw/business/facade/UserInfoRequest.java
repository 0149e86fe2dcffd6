/*
 * Forwards user-account requests to the UserApi singleton: fetching and editing the profile, the
 * coupon list, counts, sharing, and syncing locally stored cars after login. Every method passes
 * its arguments on unchanged and returns nothing.
 */
package com.ixsalor.fcw.business.facade;

import android.content.Context;

import com.ixsalor.fcw.business.request.UserApi;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

/**
 * 描述：获取用户信息相关请求
 */
public class UserInfoRequest {
    /**
     * 用户性别枚举
     */
    public static class GenderCodes {
        /**
         * 男
         */
        public static final int GENDER_MALE = 2;
    }

    /**
     * 用户信息相关接口CODE
     */
    public static class UserInfoCodes {
        /**
         * 获取用户信息
         */
        public static final int CODE_100 = 100;
        /**
         * 修改用户名称
         */
        public static final int CODE_101 = 101;
        /**
         * 修改用户性别
         */
        public static final int CODE_102 = 102;
        /**
         * 获取用户的团购，一键救援次数
         */
        public static final int CODE_103 = 103;
        /**
         * 登录成功后将本地车辆信息同步到线上
         */
        public static final int CODE_104 = 104;
        /**
         * 分享APP
         */
        public static final int CODE_105 = 105;
        /**
         * 获取优惠券列表
         */
        public static final int CODE_206 = 206;
    }

    private static final String TAG = UserInfoRequest.class.getSimpleName();

    private static UserInfoRequest instance;

    private UserInfoRequest() {
    }

    public static UserInfoRequest getInstance() {
        if (instance == null) {
            instance = new UserInfoRequest();
        }
        return instance;
    }

    /**
     * 获取优惠券列表
     */
    public void requestCoupons(Context context, int requestCode, String userId) {
        // The request code is whatever the caller passes; UserInfoCodes.CODE_206 is the code
        // listed for the coupon list.
        UserApi.getInstance().requestCoupons(context, requestCode, userId);
    }




    /**
     * 获取用户信息
     */
    public void sendRequest(Context context, int requestCode, String userId) {
        UserApi.getInstance().requestUserInfo(context, requestCode, userId);
    }

    /**
     * 更新用户名称
     */
    public void updateNickname(Context context, int requestCode, String userId, String nickname) {
        // Both updates go through modifyUserInfo. The literal field name, "nickname" here or
        // "gender" below, picks the attribute, and nickname is the new value.
        UserApi.getInstance().modifyUserInfo(context, requestCode, userId, "nickname", nickname);
    }

    /**
     * 更新用户性别
     */
    public void updateGender(Context context, int requestCode, String userId, String gender) {
        // gender is sent as a String, while GenderCodes holds an int, so a caller passing
        // GENDER_MALE converts 2 to "2" first.
        UserApi.getInstance().modifyUserInfo(context, requestCode, userId, "gender", gender);
    }

    /**
     * 获取用户的团购，一键救援次数
     */
    public void sendRequest(Context context, BaseFragment fragment, int requestCode, String userId) {
        // This is the only overload here that takes a BaseFragment, which is passed on with the
        // request code.
        UserApi.getInstance().requestRedPacketCount(context, fragment, requestCode, userId);
    }


    /**
     * 登录成功后将本地车辆信息同步到线上
     */
    public void sendRequest(String userId, String carList) {
        // userId and the car-list string go straight to addLocalCarsToOnline, without any Context
        // or request code.
        UserApi.getInstance().addLocalCarsToOnline(userId, carList);
    }

    /**
     * 分享APP
     */
    public void sendRequest(Context context, int requestCode, String sharePage, String shareType, String shareApp) {
        // The three share strings are forwarded in the order page, type, app.
        UserApi.getInstance().shareApp(context, requestCode, sharePage, shareType, shareApp);
    }

}
