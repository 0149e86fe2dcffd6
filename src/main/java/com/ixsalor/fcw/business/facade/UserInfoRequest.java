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

    /**
     * Created lazily on the first call, and the same instance is returned afterwards.
     */
    public static UserInfoRequest getInstance() {
        if (instance == null) {
            instance = new UserInfoRequest();
        }
        return instance;
    }

    /**
     * 获取优惠券列表
     */
    public void requestCoupons(Context context, int requestCode, String params) {
        UserApi.getInstance().requestCoupons(context, requestCode, params);
    }




    /**
     * 获取用户信息
     */
    public void sendRequest(Context context, int requestCode, String params) {
        UserApi.getInstance().requestUserInfo(context, requestCode, params);
    }

    /**
     * 更新用户名称
     */
    public void updateNickname(Context context, int requestCode, String params, String params1) {
        // Both updates go through modifyUserInfo. The literal field name, "nickname" here or
        // "gender" below, picks the attribute, and params1 is the new value.
        UserApi.getInstance().modifyUserInfo(context, requestCode, params, "nickname", params1);
    }

    /**
     * 更新用户性别
     */
    public void updateGender(Context context, int requestCode, String params, String params1) {
        UserApi.getInstance().modifyUserInfo(context, requestCode, params, "gender", params1);
    }

    /**
     * 获取用户的团购，一键救援次数
     */
    public void sendRequest(Context context, BaseFragment fragment, int requestCode, String params) {
        UserApi.getInstance().requestRedPacketCount(context, fragment, requestCode, params);
    }


    /**
     * 登录成功后将本地车辆信息同步到线上
     */
    public void sendRequest(String params, String params1) {
        UserApi.getInstance().addLocalCarsToOnline(params, params1);
    }

    /**
     * 分享APP
     */
    public void sendRequest(Context context, int requestCode, String params1, String params2, String params3) {
        UserApi.getInstance().shareApp(context, requestCode, params1, params2, params3);
    }

}
