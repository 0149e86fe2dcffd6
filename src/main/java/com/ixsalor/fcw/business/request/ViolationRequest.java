/*
 * Builds signed POST requests for violation lookup, violation orders and payment order creation,
 * and routes each reply to the listener classes in this package. Every method fills a string map
 * and adds a sign computed over the entries already present. All methods but the violation lookup
 * then queue a GsonRequest on the shared RequestManager; the lookup instead runs a PostRequestTask
 * wired to a Handler. Activity callers must be BaseActivity instances, because both this class and
 * its listeners cast the context. Replies come back asynchronously through onRequestResult on the
 * activity or fragment, keyed by the caller's request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;
import android.os.Handler;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.responsemodel.PayResponse.Alipay;
import com.ixsalor.fcw.model.responsemodel.PayResponse.UnionPay;
import com.ixsalor.fcw.model.responsemodel.PayResponse.WXPay;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse.ViolationOrder;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse.ViolationRecord;
import com.ixsalor.fcw.network.GsonRequest;
import com.ixsalor.fcw.network.PostRequestTask;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.network.SignUtils;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class ViolationRequest {
    /**
     * Lazily created on the first getInstance call. The class has no other fields, so every caller
     * shares one stateless instance.
     */
    private static ViolationRequest instance;

    private ViolationRequest() {
    }

    public static ViolationRequest getInstance() {
        if (instance == null) instance = new ViolationRequest();
        return instance;
    }

    /**
     * Unlike the other queries, this one uses PostRequestTask, which receives the handler and both
     * stream codes instead of a listener pair.
     */
    public void queryViolations(Context context, Handler handler,
            int streamCode, int streamSubCode, String licence, String vin) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("car_number", licence);
        params.put("vin_no", vin);
        // The sign is put last, so signWithToken sees car_number and vin_no but not itself.
        // Parameters added after this line would not be covered by the signature.
        params.put("sign", SignUtils.signWithToken(params));
        PostRequestTask request = new PostRequestTask(handler,
                "http://api.example:8888/v6/peccancy/index",
                params, streamCode, streamSubCode);
        request.execute();
    }

    /**
     * Loads the user's violation orders for a fragment. Both success and failure make the fragment
     * reload before the result is reported, and no progress is shown.
     */
    public void queryViolationOrders(Context context,
            BaseFragment fragment, int requestCode, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("sign", SignUtils.signWithToken(params));

        GsonRequest<ViolationOrder> request = new GsonRequest<ViolationOrder>(
                "http://api.example:8888/v6/peccancy/pe_info", 
                ViolationOrder.class, params, null, 
                new FragmentOrderListener(fragment, requestCode),
                new FragmentOrderErrorListener(fragment, requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * Fetches the items of one order for an activity. The progress shown here is hidden by
     * ActivityRecordListener or ViolationItemErrorListener, whichever reply arrives.
     */
    public void queryViolationItems(Context context,
            int requestCode, String userId, String orderNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("order_id", orderNo);
        params.put("sign", SignUtils.signWithToken(params));

        ((BaseActivity) context).showProgress("");
        GsonRequest<ViolationRecord> request = new GsonRequest<ViolationRecord>(
                "http://api.example:8888/v6/peccancy/pe_item",
                ViolationRecord.class, params, null,
                new ActivityRecordListener(context, requestCode),
                new ViolationItemErrorListener(context, requestCode));

        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * Creates an Alipay order. createWxPayOrder and createUnionPayOrder send the same parameters
     * to the same endpoint and differ only in the response class parsed and the listeners that
     * receive it.
     */
    public void createAlipayOrder(Context context, int requestCode,
            String userId, String payType, String licence, 
            String cityId, String zuoInfo, String violationId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("pay_type", payType);
        params.put("car_number", licence);
        params.put("car_area_id", cityId);
        params.put("zuo_info", zuoInfo);
        params.put("peccancy_id", violationId);
        // The signature covers all six order fields put above.
        params.put("sign", SignUtils.signWithToken(params));

        ((BaseActivity) context).showLongToastRes(R.string.txt_creating_order);
        // A toast announces the order instead of a progress view, yet both listeners still call
        // hideLoading when the reply arrives.
        GsonRequest<Alipay> request = new GsonRequest<Alipay>(
                "http://api.example:8888/v6/peccancy/pe_order",
                Alipay.class, params, null,
                new ActivityAlipayListener(context, requestCode),
                new AlipayErrorListener(context, requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * Same request as createAlipayOrder, but the reply is parsed as WXPay and goes to the WxPay
     * listeners.
     */
    public void createWxPayOrder(Context context, int requestCode,
            String userId, String payType, String licence, 
            String cityId, String zuoInfo, String violationId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("pay_type", payType);
        params.put("car_number", licence);
        params.put("car_area_id", cityId);
        params.put("zuo_info", zuoInfo);
        params.put("peccancy_id", violationId);
        params.put("sign", SignUtils.signWithToken(params));

        ((BaseActivity) context).showLongToastRes(R.string.txt_creating_order);
        GsonRequest<WXPay> request = new GsonRequest<WXPay>(
                "http://api.example:8888/v6/peccancy/pe_order",
                WXPay.class, params, null,
                new ActivityWxPayListener(context, requestCode),
                new WxPayErrorListener(context, requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * Same request as createAlipayOrder, with the reply parsed as UnionPay and sent to the
     * UnionPay listeners.
     */
    public void createUnionPayOrder(Context context, int requestCode, 
            String userId, String payType, String licence, 
            String cityId, String zuoInfo, String violationId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("pay_type", payType);
        params.put("car_number", licence);
        params.put("car_area_id", cityId);
        params.put("zuo_info", zuoInfo);
        params.put("peccancy_id", violationId);
        params.put("sign", SignUtils.signWithToken(params));

        ((BaseActivity) context).showLongToastRes(R.string.txt_creating_order);
        GsonRequest<UnionPay> request = new GsonRequest<UnionPay>(
                "http://api.example:8888/v6/peccancy/pe_order",
                UnionPay.class, params, null, 
                new ActivityUnionPayListener(context, requestCode),
                new UnionPayErrorListener(context, requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }
}
