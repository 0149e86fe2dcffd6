/*
 * Facade for traffic-violation queries and payments over the ViolationRequest singleton. Each
 * method forwards its arguments unchanged, and sendPayRequest chooses one of three order-creation
 * calls by payType. The violation-status overload takes a Handler plus a stream code and sub-code
 * instead of a single request code.
 */
package com.ixsalor.fcw.business.facade;

import android.content.Context;
import android.os.Handler;

import com.ixsalor.fcw.business.request.ViolationRequest;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

/**
 * 描述：违章请求
 */
public class PaymentRequest {
    /**
     * 违章相关接口CODE
     */
    public static class PaymentCodes {
        /**
         * 查询订单
         */
        public static final int CODE_100 = 100;
        /**
         * 查询车辆违章情况
         */
        public static final int CODE_101 = 101;
        /**
         * 查询车辆每一次违章记录
         */
        public static final int CODE_102 = 102;
        /**
         * 创建违章处理订单(app支付宝支付)
         */
        public static final int CODE_103 = 103;
        /**
         * 创建违章处理订单(app微信支付)
         */
        public static final int CODE_104 = 104;
    }

    private static PaymentRequest instance;

    private PaymentRequest() {

    }

    public static PaymentRequest getInstance() {
        if (instance == null) {
            instance = new PaymentRequest();
        }
        return instance;
    }

    /**
     * 查询订单
     */
    public void sendRequest(Context context, BaseFragment fragment, int requestCode, String userId) {
        // This is the only overload here that takes a BaseFragment, which is handed on together
        // with the request code.
        ViolationRequest.getInstance().queryViolationOrders(context, fragment, requestCode, userId);
    }

    /**
     * 查询车辆违章情况
     */
    public void sendRequest(Context context, Handler handler, int streamCode, int streamSubCode, String licence, String vin) {
        ViolationRequest.getInstance().queryViolations(context, handler, streamCode, streamSubCode, licence, vin);
    }

    /**
     * 查询车辆每一次违章记录
     */
    public void sendRequest(Context context, int requestCode, String userId, String orderId) {
        ViolationRequest.getInstance().queryViolationItems(context, requestCode, userId, orderId);
    }

    /**
     * 支付
     *
     */
    public void sendPayRequest(Context context, String userId, int payType, String licence, String cityId,
                               String zuoInfo, String violationId) {
        // payType 1 uses CODE_103 for Alipay and 2 uses CODE_104 for WeChat Pay, while 3 passes
        // the literal 203 for UnionPay. Any other value sends nothing. payType also goes out as
        // its decimal string, so 1 is sent as "1".
        if (payType == 1) {
            ViolationRequest.getInstance().createAlipayOrder(context, PaymentCodes.CODE_103, userId, String.valueOf(payType), licence, cityId,
                    zuoInfo, violationId);
        } else if (payType == 2) {
            ViolationRequest.getInstance().createWxPayOrder(context, PaymentCodes.CODE_104, userId, String.valueOf(payType), licence, cityId,
                    zuoInfo, violationId);
        } else if (payType == 3) {
            ViolationRequest.getInstance().createUnionPayOrder(context, 203, userId, String.valueOf(payType), licence, cityId,
                    zuoInfo, violationId);
        }
    }


}
