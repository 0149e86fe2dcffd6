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
     * Created lazily on the first call, and the same instance is returned afterwards.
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
    public void sendRequest(Context context, BaseFragment fragment, int requestCode, String params1, String params2, String params3) {
        OrderRequestManager.getInstance().getOrderList(context, fragment, requestCode, params1, params2, params3);
    }

    /**
     * 提交按服务选项确认订单
     **/
    public void sendRequest(Context context, BaseFragment fragment, int requestCode, String params1, String params2) {
        OrderRequestManager.getInstance().confirmOrderInFragment(context, fragment, requestCode, params1, params2);
    }

    /**
     * 提交按套餐确认订单
     **/
    public void sendRequest(Context context, int requestCode, String params1, String params2) {
        OrderRequestManager.getInstance().confirmOrder(context, requestCode, params1, params2);
    }

    /**
     * 提交订单评价
     **/
    public void sendRequest(Context context, int requestCode, String params1, String params2, String params3, String params4,
                            String params5, String params6, String params7, String params8, String params9) {
        OrderRequestManager.getInstance().commentOrder(context, requestCode, params1, params2, params3, params4, params5,
                params6, params7, params8, params9);
    }

    /**
     * 查询上门服务订单信息
     **/
    public void requestOrderDetail(Context context, int requestCode, String params1, String params2) {
        OrderRequestManager.getInstance().getOrderDetail(context, requestCode, params1, params2);
    }

    /**
     * 查询普通服务订单信息
     **/
    public void requestNormalOrderDetail(Context context, int requestCode, String params1, String params2) {
        OrderRequestManager.getInstance().getNormalOrderDetail(context, requestCode, params1, params2);
    }

    /**
     * 支付
     */
    public void sendPayRequest(Context context, String id, int payType, String actualTotal, String cashPay, String discountAmount, String notice, String status, String orderPlatFormId, String type, String payWay) {
        if (payType == 1) {
            OrderRequestManager.getInstance().createAlipayOrder(context, ServiceCodes.CODE_104, id, String.valueOf(payType), actualTotal, cashPay, discountAmount,
                    notice, status, orderPlatFormId, type);
        } else if (payType == 2) {
            OrderRequestManager.getInstance().createWXPayOrder(context, ServiceCodes.CODE_105, id, String.valueOf(payType), actualTotal, cashPay, discountAmount,
                    notice, status, orderPlatFormId, type);
        } else if (payType == 3) {
            OrderRequestManager.getInstance().createUnionPayOrder(context, ServiceCodes.CODE_107, id, String.valueOf(payType), actualTotal, cashPay, discountAmount,
                    notice, status, orderPlatFormId, type, payWay);
        }
    }

    /**
     * 支付
     */
    public void sendPayRequest(Context context, String id, int payType, String actualTotal, String cashPay, String discountAmount, String notice, String status, String orderPlatFormId, String type) {
        OrderRequestManager.getInstance().createOrder(context, ServiceCodes.CODE_106, id, String.valueOf(payType), actualTotal, cashPay, discountAmount,
                notice, status, orderPlatFormId, type);

    }
}
