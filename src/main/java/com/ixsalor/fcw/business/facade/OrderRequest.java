/*
 * Facade for maintenance orders. Each method forwards its arguments unchanged to one
 * MaintainRequester call, except sendPayRequest, which first picks the payment call and request
 * code from payType. Some public methods reach the same requester call under another name:
 * requestChange and requestReplaceProducts both call requestChange, and the one-shopId sendRequest
 * and requestProductDetail both call requestShopItem. The overloaded sendRequest methods differ
 * only in how many Strings follow requestCode (one, two, three, four, five or ten), so the
 * argument count alone decides which request is sent.
 */
package com.ixsalor.fcw.business.facade;

import android.content.Context;

import com.ixsalor.fcw.business.request.MaintainRequester;

/**
 * 描述：订单相关请求
 */
public class OrderRequest {

    public static final String TYPE_FIRST = "1";
    public static final String TYPE_SECOND = "2";

    /**
     * order相关接口code
     */
    public static class OrderCodes {
        /**
         * 检测是否有进行保养、维修的订单
         */
        public static final int CODE_100 = 100;
        /**
         * 获取针对车辆的保养推荐
         */
        public static final int CODE_101 = 101;
        /**
         * 获取品牌列表信息
         */
        public static final int CODE_102 = 102;
        /**
         * 获取其他服务列表
         */
        public static final int CODE_103 = 103;
        /**
         * 维修保养提交订单
         */
        public static final int CODE_104 = 104;
        /**
         * 保养历史订单查询（上次时间/km数）
         */
        public static final int CODE_105 = 105;
        /**
         * 保养历史订单查询（上次时间/km数）
         */
        public static final int CODE_106 = 106;
        /**
         * 按条件获取保养门店列表
         */
        public static final int CODE_107 = 107;
        /**
         * 维修保养(按车型和排量搜索保养配件)
         */
        public static final int CODE_108 = 108;
        /**
         * 维修保养(按车型和排量获取工程师列表)
         */
        public static final int CODE_109 = 109;
        /**
         * 保养上次需要项提交订单
         */
        public static final int CODE_110 = 110;
        /**
         * 按条件保养本地店
         */
        public static final int CODE_111 = 111;
        /**
         * 支付宝app支付
         */
        public static final int CODE_201 = 201;

        /**
         * 微信app支付
         */
        public static final int CODE_202 = 202;
        /**
         * 银联App支付
         */
        public static final int CODE_203 = 203;
    }

    private static OrderRequest instance;

    private OrderRequest() {

    }

    /**
     * Created on the first call and returned on every later call.
     */
    public static OrderRequest getInstance() {
        if (instance == null) {
            instance = new OrderRequest();
        }
        return instance;
    }

    /**
     * 检测是否有进行保养、维修的订单
     */
    public void sendRequest(Context context, int requestCode, String userId, String carId, String carYear, String carKm, String carUpKm) {
        // The five Strings are userId, carId, carYear, carKm and carUpKm; none of them is format-
        // or range-checked before it is forwarded.
        MaintainRequester.getInstance().requestDetect(context, requestCode, userId, carId, carYear, carKm, carUpKm);
    }

    /**
     * 获取针对车辆的保养推荐
     */
    public void sendRequest(Context context, int requestCode, String userId, String carId, String checkId) {
        MaintainRequester.getInstance().requestRecommend(context, requestCode, userId, carId, checkId);
    }

    /**
     * 获取品牌列表信息
     */
    public void sendRequest(Context context, int requestCode, String userId, String shopId) {
        // Two Strings after requestCode select this overload. Three Strings select the
        // recommendation overload above, and one String selects the shop-item overload below.
        MaintainRequester.getInstance().requestBrandInfo(context, requestCode, userId, shopId);
    }

    /**
     * 获取其他服务列表
     */
    public void requestChange(Context context, int requestCode, String userId, String shopId, String brandId) {
        MaintainRequester.getInstance().requestChange(context, requestCode, userId, shopId, brandId);
    }


    /**
     * 维修保养提交订单
     */
    public void sendRequest(Context context, int requestCode, String userId, String carId, String carKm,
                            String carYear, String shopIdGather, String remark, String lat,
                            String lng, String address, String cityId) {
        // Ten Strings pass through in the order the requester takes them, so swapping two of them,
        // such as lat and lng, is not caught by the compiler.
        MaintainRequester.getInstance().submitOrder(context, requestCode, userId, carId, carKm,
                carYear, shopIdGather, remark, lat, lng, address, cityId);
    }

    /**
     * 保养历史订单查询（上次时间/km数）
     */
    public void requestHistoryNeed(Context context, int requestCode, String userId, String showType) {
        MaintainRequester.getInstance().requestHistoryNeed(context, requestCode, userId, showType);
    }

    /**
     * 按条件获取保养门店列表
     */
    public void sendRequest(Context context, int requestCode, String userId, String needOrderId, String lat, String lng) {
        // Four Strings after requestCode select this overload: userId, needOrderId, lat and lng,
        // all sent on unchanged.
        MaintainRequester.getInstance().requestStoreQuotes(context, requestCode, userId, needOrderId, lat, lng);
    }

    /**
     * 维修保养(按车型和排量获取工程师列表)
     */
    public void requestEngineers(Context context, int requestCode, String userId, String storeId) {
        MaintainRequester.getInstance().requestEngineers(context, requestCode, userId, storeId);
    }

    /**
     * 维修保养(按车型和排量搜索保养配件)
     */
    public void requestStoreItem(Context context, int requestCode, String userId, String needOrderId, String storeId) {
        MaintainRequester.getInstance().requestStoreItem(context, requestCode, userId, needOrderId, storeId);
    }

    /**
     * 保养历史订单查询（里程/km数）
     */
    public void requestHistoryNeedInfo(Context context, int requestCode, String userId, String needOrderId) {
        MaintainRequester.getInstance().requestHistoryNeedInfo(context, requestCode, userId, needOrderId);
    }

    /**
     * 保养上次需要项提交订单
     */
    public void requestNeedOrderOut(Context context, int requestCode, String userId, String needOrderId) {
        MaintainRequester.getInstance().requestNeedOrderOut(context, requestCode, userId, needOrderId);
    }

    /**
     * 按条件保养本地店
     */
    public void sendRequest(Context context, int requestCode, String shopId) {
        // A single shopId selects this overload; requestProductDetail below sends the same
        // requester call.
        MaintainRequester.getInstance().requestShopItem(context, requestCode, shopId);
    }

    /**
     * 保养产品详情
     */
    public void requestProductDetail(Context context, int requestCode, String shopId) {
        MaintainRequester.getInstance().requestShopItem(context, requestCode, shopId);
    }

    /**
     * 按品牌获取可替换的保养产品
     */
    public void requestReplaceProducts(Context context, int requestCode, String userId, String shopId, String brandId) {
        MaintainRequester.getInstance().requestChange(context, requestCode, userId, shopId, brandId);
    }

    /**
     * 保养需求列表（showType 区分历史需求与报价通知）
     */
    public void requestRequirements(Context context, int requestCode, String userId, String showType) {
        // Reaches the same requester call as requestHistoryNeed, with showType forwarded
        // unchanged.
        MaintainRequester.getInstance().requestHistoryNeed(context, requestCode, userId, showType);
    }

    /**
     * 保养需求详情
     */
    public void requestRequirementDetail(Context context, int requestCode, String userId, String needOrderId) {
        MaintainRequester.getInstance().requestHistoryNeedInfo(context, requestCode, userId, needOrderId);
    }

    /**
     * 门店对需求的报价详情
     */
    public void requestStoreDetail(Context context, int requestCode, String userId, String needOrderId, String storeId) {
        // Same requester call as requestStoreItem; both send userId, needOrderId and storeId.
        MaintainRequester.getInstance().requestStoreItem(context, requestCode, userId, needOrderId, storeId);
    }

    /**
     * 支付
     */
    public void sendPayRequest(Context context, String userId, int payType, String needOrderId, String storeId, String staffId) {
        // Each payType picks its own request code: 1 sends an Alipay order with CODE_201, 2 a
        // WeChat Pay order with CODE_202, and 3 a UnionPay order with CODE_203. Any other value
        // sends nothing and raises no error. The number is also sent as text, so payType 2 goes
        // out as "2".
        if (payType == 1) {
            MaintainRequester.getInstance().createAlipayOrder(context, OrderCodes.CODE_201, userId, String.valueOf(payType), needOrderId, storeId, staffId);
        } else if (payType == 2) {
            MaintainRequester.getInstance().createWxPayOrder(context, OrderCodes.CODE_202, userId, String.valueOf(payType), needOrderId, storeId, staffId);
        } else if (payType == 3) {
            MaintainRequester.getInstance().createUnionPayOrder(context, OrderCodes.CODE_203, userId, String.valueOf(payType), needOrderId, storeId, staffId);
        }
    }
}
