/*
 * Facade for on-site service orders over the OrderRequestManager singleton. Order lists,
 * confirmations, ratings and details are forwarded unchanged, and the two sendPayRequest overloads
 * create the payment order. The overload with bankUn picks Alipay, WeChat Pay or UnionPay from
 * payType. The overload without bankUn calls createOrder with CODE_106 whatever payType is.
 */
package com.ixsalor.fcw.business.facade;

import android.content.Context;

import com.ixsalor.fcw.business.request.OrderRequestManager;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

/**
 * 描述：上门服务相关请求
 */
public class ServiceRequest {

    /**
     * 单个entity
     */
    public static final int MODE_SINGLE = 1;
    /**
     * 列表
     */
    public static final int MODE_MULTI = 4;

    /**
     * 上门服务相关接口CODE
     */
    public static class ServiceCodes {
        /**
         * 获取订单信息
         */
        public static final int CODE_100 = 100;

        /**
         * 提交按服务选项确认订单
         */
        public static final int CODE_101 = 101;
        /**
         * 提交按套餐确认订单
         */
        public static final int CODE_102 = 102;
        /**
         * 提交订单评价
         */
        public static final int CODE_103 = 103;
        /**
         * 优惠券订单支付 (app支付宝支付)
         */
        public static final int CODE_104 = 104;
        /**
         * 优惠券上门服务订单(app微信支付)
         */
        public static final int CODE_105 = 105;
        /**
         * 优惠券上门服务订单(app银联支付)
         */
        public static final int CODE_106 = 106;
        /**
         * 上门服务订单支付(app银联支付)
         */
        public static final int CODE_107 = 107;
        /**
         * 按服务选项创建订单
         */
        public static final int CODE_108 = 108;
    }

    private static ServiceRequest instance;

    private ServiceRequest() {

    }

    /**
     * Created on the first call and reused after that.
     */
    public static ServiceRequest getInstance() {
        if (instance == null) {
            instance = new ServiceRequest();
        }
        return instance;
    }

    /**
     * 获取订单信息
     **/
    public void sendRequest(Context context, BaseFragment fragment, int requestCode, String userId, String orderItem, String orderType) {
        OrderRequestManager.getInstance().getOrderList(context, fragment, requestCode, userId, orderItem, orderType);
    }

    /**
     * 提交按服务选项确认订单
     **/
    public void sendRequest(Context context, BaseFragment fragment, int requestCode, String userId, String orderId) {
        // Having a fragment is what sets this overload apart from the one below. With a
        // BaseFragment, confirmOrderInFragment confirms by service option; without one, the same
        // four trailing arguments go to confirmOrder, which confirms by package.
        OrderRequestManager.getInstance().confirmOrderInFragment(context, fragment, requestCode, userId, orderId);
    }

    /**
     * 提交按套餐确认订单
     **/
    public void sendRequest(Context context, int requestCode, String userId, String orderId) {
        OrderRequestManager.getInstance().confirmOrder(context, requestCode, userId, orderId);
    }

    /**
     * 提交订单评价
     **/
    public void sendRequest(Context context, int requestCode, String userId, String orderId, String serviceId, String storeId,
                            String attitude, String staffGrade, String shopGrade, String gradeType, String remark) {
        // Nine Strings pass through in order, and the grades and attitude values are not
        // range-checked here.
        OrderRequestManager.getInstance().commentOrder(context, requestCode, userId, orderId, serviceId, storeId, attitude,
                staffGrade, shopGrade, gradeType, remark);
    }

    /**
     * 查询上门服务订单信息
     **/
    public void requestOrderDetail(Context context, int requestCode, String userId, String orderId) {
        OrderRequestManager.getInstance().getOrderDetail(context, requestCode, userId, orderId);
    }

    /**
     * 查询普通服务订单信息
     **/
    public void requestNormalOrderDetail(Context context, int requestCode, String userId, String orderId) {
        // Takes the same arguments as requestOrderDetail but calls getNormalOrderDetail instead.
        OrderRequestManager.getInstance().getNormalOrderDetail(context, requestCode, userId, orderId);
    }

    /**
     * 支付
     */
    public void sendPayRequest(Context context, String userId, int payType, String storeId, String serviceId, String couponId, String isCode, String carNumber, String carAreaId, String zuoInfo, String bankUn) {
        // payType 1 goes to Alipay with CODE_104, 2 to WeChat Pay with CODE_105, and 3 to UnionPay
        // with CODE_107. The UnionPay branch is the only one that also sends bankUn. Any other
        // value sends nothing.
        if (payType == 1) {
            OrderRequestManager.getInstance().createAlipayOrder(context, ServiceCodes.CODE_104, userId, String.valueOf(payType), storeId, serviceId, couponId,
                    isCode, carNumber, carAreaId, zuoInfo);
        } else if (payType == 2) {
            OrderRequestManager.getInstance().createWXPayOrder(context, ServiceCodes.CODE_105, userId, String.valueOf(payType), storeId, serviceId, couponId,
                    isCode, carNumber, carAreaId, zuoInfo);
        } else if (payType == 3) {
            OrderRequestManager.getInstance().createUnionPayOrder(context, ServiceCodes.CODE_107, userId, String.valueOf(payType), storeId, serviceId, couponId,
                    isCode, carNumber, carAreaId, zuoInfo, bankUn);
        }
    }

    /**
     * 支付
     */
    public void sendPayRequest(Context context, String userId, int payType, String storeId, String serviceId, String couponId, String isCode, String carNumber, String carAreaId, String zuoInfo) {
        // Uses CODE_106 for every payType and takes no bankUn. payType is still sent as text, so 3
        // goes out as "3".
        OrderRequestManager.getInstance().createOrder(context, ServiceCodes.CODE_106, userId, String.valueOf(payType), storeId, serviceId, couponId,
                isCode, carNumber, carAreaId, zuoInfo);

    }
}
