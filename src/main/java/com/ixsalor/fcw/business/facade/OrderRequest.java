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
     * Created lazily on the first call, and the same instance is returned afterwards.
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
    public void sendRequest(Context context, int requestCode, String localCarId, String onlineCarId, String carModel, String latitude, String longitude) {
        MaintainRequester.getInstance().requestDetect(context, requestCode, localCarId, onlineCarId, carModel, latitude, longitude);
    }

    /**
     * 获取针对车辆的保养推荐
     */
    public void sendRequest(Context context, int requestCode, String localCarId, String onlineCarId, String type) {
        MaintainRequester.getInstance().requestRecommend(context, requestCode, localCarId, onlineCarId, type);
    }

    /**
     * 获取品牌列表信息
     */
    public void sendRequest(Context context, int requestCode, String storeId, String type) {
        MaintainRequester.getInstance().requestBrandInfo(context, requestCode, storeId, type);
    }

    /**
     * 获取其他服务列表
     */
    public void requestChange(Context context, int requestCode, String storeId, String localCarId, String carModel) {
        MaintainRequester.getInstance().requestChange(context, requestCode, storeId, localCarId, carModel);
    }


    /**
     * 维修保养提交订单
     */
    public void sendRequest(Context context, int requestCode, String onlineCarId, String localCarId, String params,
                            String tableId, String tableNum, String type, String storeId,
                            String stype, String mileage, String projectType) {
        MaintainRequester.getInstance().submitOrder(context, requestCode, onlineCarId, localCarId, params,
                tableId, tableNum, type, storeId, stype, mileage, projectType);
    }

    /**
     * 保养历史订单查询（上次时间/km数）
     */
    public void requestHistoryNeed(Context context, int requestCode, String orderId, String carModel) {
        MaintainRequester.getInstance().requestHistoryNeed(context, requestCode, orderId, carModel);
    }

    /**
     * 按条件获取保养门店列表
     */
    public void sendRequest(Context context, int requestCode, String longitude, String latitude, String keys, String orderId) {
        MaintainRequester.getInstance().requestStoreQuotes(context, requestCode, longitude, latitude, keys, orderId);
    }

    /**
     * 维修保养(按车型和排量获取工程师列表)
     */
    public void requestEngineers(Context context, int requestCode, String taskIds, String serviceStoreId) {
        MaintainRequester.getInstance().requestEngineers(context, requestCode, taskIds, serviceStoreId);
    }

    /**
     * 维修保养(按车型和排量搜索保养配件)
     */
    public void requestStoreItem(Context context, int requestCode, String storeId, String updateMileage, String carModel) {
        MaintainRequester.getInstance().requestStoreItem(context, requestCode, storeId, updateMileage, carModel);
    }

    /**
     * 保养历史订单查询（里程/km数）
     */
    public void requestHistoryNeedInfo(Context context, int requestCode, String oldSysTime, String onlineCarId) {
        MaintainRequester.getInstance().requestHistoryNeedInfo(context, requestCode, oldSysTime, onlineCarId);
    }

    /**
     * 保养上次需要项提交订单
     */
    public void requestNeedOrderOut(Context context, int requestCode, String onlineCarId, String localCarId) {
        MaintainRequester.getInstance().requestNeedOrderOut(context, requestCode, onlineCarId, localCarId);
    }

    /**
     * 按条件保养本地店
     */
    public void sendRequest(Context context, int requestCode, String params) {
        MaintainRequester.getInstance().requestShopItem(context, requestCode, params);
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
        MaintainRequester.getInstance().requestStoreItem(context, requestCode, userId, needOrderId, storeId);
    }

    /**
     * 支付
     */
    public void sendPayRequest(Context context, String id, int payType, String actualTotal, String cashPay, String paymentType) {
        if (payType == 1) {
            MaintainRequester.getInstance().createAlipayOrder(context, OrderCodes.CODE_201, id, String.valueOf(payType), actualTotal, cashPay, paymentType);
        } else if (payType == 2) {
            MaintainRequester.getInstance().createWxPayOrder(context, OrderCodes.CODE_202, id, String.valueOf(payType), actualTotal, cashPay, paymentType);
        } else if (payType == 3) {
            MaintainRequester.getInstance().createUnionPayOrder(context, OrderCodes.CODE_203, id, String.valueOf(payType), actualTotal, cashPay, paymentType);
        }
    }
}
