/*
 * Forwards three page-level calls to the PageApi singleton. It also serves the city list by
 * parsing a fixed JSON string with Gson, with no request made. CityCodes holds the request codes
 * callers pass in, and the methods here do not read those constants themselves.
 */
package com.ixsalor.fcw.business.facade;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.business.request.PageApi;
import com.ixsalor.fcw.model.viewmodel.CityModel;

import java.util.List;

/**
 * 描述：其他请求（城市／图片验证／广告／自动回复）
 */
public class CityRequest {
    /**
     * 其他相关接口CODE
     */
    public static class CityCodes {
        /**
         * 获取所有城市信息
         */
        public static final int CODE_100 = 100;
        /**
         * 获取车辆停放位置图片
         */
        public static final int CODE_101 = 101;
        /**
         * 广告展示
         */
        public static final int CODE_102 = 102;
        /**
         * 获取服务时段列表
         */
        public static final int CODE_103 = 103;
        /**
         * 获取标准套餐保养配件搜索（提供最长和最低工时费）
         */
        public static final int CODE_104 = 104;

    }

    private static CityRequest instance;


    private CityRequest() {

    }

    public static CityRequest getInstance() {
        if (instance == null) {
            instance = new CityRequest();
        }
        return instance;
    }

    /**
     * 广告展示
     */
    public void sendRequest(Context context, int requestCode, String version) {
        // The version string is handed to PageApi.requestCheckVersion. The method returns nothing,
        // so any response is dealt with past PageApi.
        PageApi.getInstance().requestCheckVersion(context, requestCode, version);
    }

    /**
     * 服务时段列表
     */
    public void sendRequest(Context context, int requestCode, String userId, String orderId, String showType) {
        PageApi.getInstance().requestLuckDraw(context, requestCode, userId, orderId, showType);
    }

    /**
     * 获取站内消息列表
     */
    public void sendRequest(Context context, int requestCode, String userId, String pushId) {
        PageApi.getInstance().requestSystemPush(context, requestCode, userId, pushId);
    }

    /**
     * 获取所有城市信息
     */
    public List<CityModel> getCityList() {
        final Gson gson = new Gson();
        TypeToken<List<CityModel>> token;
        List<CityModel> cityList = null;
        try {
            // CityTypeToken carries the full generic type List<CityModel>, which Gson needs
            // because a plain List.class would lose the element type.
            token = new CityTypeToken(this);
            // Seven fixed cities, each with a string id and name; adding a city means editing this
            // string.
            final String json = "[{\"city_id\":\"440300\",\"city_name\":\"深圳\"},{\"city_id\":\"440100\",\"city_name\":\"广州\"}," +
                    "{\"city_id\":\"420100\",\"city_name\":\"武汉\"},{\"city_id\":\"510100\",\"city_name\":\"成都\"}," +
                    "{\"city_id\":\"620100\",\"city_name\":\"兰州\"},{\"city_id\":\"120100\",\"city_name\":\"天津\"}," +
                    "{\"city_id\":\"320100\",\"city_name\":\"南京\"}]";
            cityList = gson.fromJson(json, token.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return cityList;
    }

}
