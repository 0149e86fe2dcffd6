/*
 * Builds and queues signed form requests for the maintenance flow: detection, recommendations,
 * brand and product lists, order submission, requirement history, details and cancellation, store
 * quotes, engineers, store items, payment orders and product detail. Each public method fills a
 * string map with its arguments and adds a sign value computed from that map. Most methods then
 * show progress on the calling BaseActivity, and each hands a GsonRequest to RequestManager. Every
 * endpoint has its own response class and listener pair. The listeners carry the caller's Context
 * and requestCode, and listeners such as DetectSuccessListener report back through
 * BaseActivity.onRequestResult, so the requestCode is how a caller tells replies apart.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainProductListResponse;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.network.GsonRequest;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.network.SignUtils;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;
import com.ixsalor.fcw.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state. Each call is described entirely by its arguments and returns as soon
 * as the request is queued.
 */
public class MaintainRequester {
    private static final String TAG = MaintainRequester.class.getSimpleName();

    /**
     * Null until the first getInstance call, then reused.
     */
    private static MaintainRequester instance = null;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private MaintainRequester() {


    }

    /**
     * Creates the requester on the first call and returns that same object on every later call.
     */
    public static MaintainRequester getInstance() {
        if (instance == null) {
            instance = new MaintainRequester();
        }
        return instance;
    }

    /**
     * title: 一键检测
     * url: /baoyang/car_check
     * params: user_id:用户id
     * car_id:车型id
     * car_year:上次保养时间
     * car_km:上次保养公里数
     * car_up_km:当前公里数
     * sign:接口数据签名
     */
    public void requestDetect(Context context,int requestCode,
            String user_id,
            String car_id,
            String car_year,
            String car_km,
            String car_up_km) {
        // Unlike most methods here, it shows no progress indicator, and DetectSuccessListener and
        // DetectErrorListener make no hideLoading call. Adding showProgress here would need
        // hideLoading in both listeners as well.
        String url = "http://api.carservice.example:8888/v6/baoyang/car_check";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("car_id", car_id);
        params.put("car_year", car_year);
        params.put("car_km", car_km);
        params.put("car_up_km", car_up_km);
        // The sign is computed from the map as filled so far, so this put must stay last. Any
        // parameter added after it would not be in the map when the signer reads it.
        params.put("sign", SignUtils.signWithToken(params));
        // The reply is parsed into MaintainDetectResponse. The context and requestCode are handed
        // to both listeners so either outcome reaches the same caller.
        GsonRequest request =
                new GsonRequest(url, MaintainResponse.MaintainDetectResponse.class, params, null,
                        new DetectSuccessListener(this,context,requestCode),
                        new DetectErrorListener(this,context,requestCode));
        // Queued with the caller's context. The result arrives later through exactly one of the
        // two listeners.
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title: 推荐产品列表
     * url: /baoyang/recommend
     * params: user_id:用户id
     * car_id:车型id
     * check_id:车检ID
     * sign:接口数据签名
     */
    public void requestRecommend(Context context,int requestCode,
            String user_id,
            String car_id, String check_id) {
        // Like requestDetect, this shows no progress. The reply is parsed into
        // MaintainProductListResponse, the same class requestChange uses, but it goes to a
        // different listener pair.
        String url = "http://api.carservice.example:8888/v6/baoyang/recommend";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("car_id", car_id);
        params.put("check_id", check_id);
        // Signed after all three parameters are in the map, following the same rule as every
        // method here.
        params.put("sign", SignUtils.signWithToken(params));
        GsonRequest request =
                new GsonRequest(url, MaintainProductListResponse.class, params, null,
                        new MaintainProductResponseListener(this,context,requestCode),
                        new MaintainErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title: 品牌列表
     * url: /baoyang/brand_info
     * params: user_id  用户ＩＤ
     * shop_id  门店ＩＤ
     * sign  接口数据签名
     */
    public void requestBrandInfo(Context context,int requestCode,
            String user_id, String shop_id) {
        // The key sent is shop_id, which requestEngineers and requestStoreItem send as store_id.
        // Keep each key as written, because the server reads these exact names.
        String url = "http://api.carservice.example:8888/v6/baoyang/brand_info";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("shop_id", shop_id);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // The BaseActivity cast above runs before anything is queued. A context that is not a
        // BaseActivity therefore throws, and no request is sent.
        GsonRequest request =
                new GsonRequest(url, MaintainResponse.MaintainBrandListResponse.class, params,
                        null,
                        new MaintainBrandResponseListener(this,context,requestCode),
                        new MaintainBrandErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title: 保养
     * url: /baoyang/change
     * desc: 输入品牌ＩＤ获取保养列表
     * params: user_id  用户ＩＤ
     * shop_id  门店ID
     * brand_id 品牌ID
     * sign  接口数据签名
     */
    public void requestChange(Context context,int requestCode,
            String user_id, String shop_id, String brand_id) {
        // Takes the brand_id as a plain string with shop_id and signs all three values together
        // with user_id.
        String url = "http://api.carservice.example:8888/v6/baoyang/change";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("shop_id", shop_id);
        params.put("brand_id", brand_id);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // The reply class matches requestRecommend, but it is routed to
        // MaintainProductListResponseListener. Callers sharing a handler must distinguish the two
        // by requestCode.
        GsonRequest request =
                new GsonRequest(url, MaintainProductListResponse.class, params, null,
                        new MaintainProductListResponseListener(this,context,requestCode),
                        new MaintainProductListErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title: 预约
     * url: /baoyang/order_submit
     * params: user_id	用户ID
     * car_id	车ID
     * car_km	车检当前里程数（商品里程数）
     * car_year	车检本年上保里程数（商品里程数）
     * shop_id_gather	逗号分隔的商品ID
     * remark	备注
     * lat	纬度坐标
     * lng	经度坐标
     * address	地址
     * city_id	城市ID
     * sign	接口数据签名
     */
    public void submitOrder(Context context,int requestCode,
            String user_id,
            String car_id,
            String car_km,
            String car_year,
            String shop_id_gather,
            String remark,
            String lat,
            String lng,
            String address,
            String city_id) {
        // Arguments are positional strings: car_km comes before car_year here, while requestDetect
        // takes car_year before car_km. Swapping them compiles fine but sends the wrong values.
        String url = "http://api.carservice.example:8888/v6/baoyang/order_submit";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("car_id", car_id);
        params.put("car_km", car_km);
        params.put("car_year", car_year);
        // Sent as one string. The caller joins the product IDs with commas, for example "12,15".
        params.put("shop_id_gather", shop_id_gather);
        params.put("remark", remark);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("address", address);
        params.put("city_id", city_id);
        // Ten values are in the map at this point, and all of them go to the signer.
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // The reply is parsed only as BaseResponseData. Success goes to BaseDataResponseListener
        // and failure to SubmitErrorListener, which calls hideLoading before reporting FAILED.
        GsonRequest request =
                new GsonRequest(url, BaseResponseData.class, params, null,
                        new BaseDataResponseListener(this,context,requestCode),
                        new SubmitErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title：历史需求
     * url：/baoyang/history_need
     * params: user_id 用户ID
     * show_type  标识
     * sign 接口数据签名
     */
    public void requestHistoryNeed(Context context,int requestCode,String user_id, String show_type) {
        // show_type is passed through as given, and the reply is parsed into
        // MaintainRequirementsResponse.
        String url = "http://api.carservice.example:8888/v6/baoyang/history_need";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("show_type", show_type);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // Both RequirementsSuccessListener and RequirementsErrorListener call hideLoading, so the
        // showProgress above ends on either outcome.
        GsonRequest request =
                new GsonRequest(url, MaintainResponse.MaintainRequirementsResponse.class, params,
                        null,
                        new RequirementsSuccessListener(this,context,requestCode),
                        new RequirementsErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title：需求取消
     * url：/baoyang/need_order_out
     * params: user_id 用户ID
     * need_order_id  订单ID
     * sign 接口数据签名
     */
    public void requestNeedOrderOut(Context context,int requestCode,
            String user_id, String need_order_id) {
        // Cancels by need_order_id. The reply is plain BaseResponseData, passed on with SUCCESS
        // after hideLoading in NeedOrderOutSuccessListener.
        String url = "http://api.carservice.example:8888/v6/baoyang/need_order_out";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("need_order_id", need_order_id);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        GsonRequest request =
                new GsonRequest(url, BaseResponseData.class, params, null,
                        new NeedOrderOutSuccessListener(this,context,requestCode),
                        new NeedOrderOutErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title：历史需求详情
     * url：/baoyang/history_need_info
     * params: user_id	用户ID
     * need_order_id	订单ID
     * sign	接口数据签名
     */
    public void requestHistoryNeedInfo(Context context,int requestCode,
            String user_id, String need_order_id) {
        // Same two parameters as requestNeedOrderOut. Only the endpoint, the response class and
        // the listeners differ.
        String url = "http://api.carservice.example:8888/v6/baoyang/history_need_info";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("need_order_id", need_order_id);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // Both RequirementDetail listeners call hideLoading before reporting, matching the
        // showProgress call just above.
        GsonRequest request =
                new GsonRequest(url, MaintainResponse.MaintainRequirementDetailResponse.class,
                        params, null,
                        new RequirementDetailSuccessListener(this,context,requestCode),
                        new RequirementDetailErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title：返回报价列表
     * url：/baoyang/need_store
     * params: user_id 用户ID
     * need_order_id	需求ID
     * lat	纬度坐标
     * lng	经度坐标
     * sign	接口数据签名
     */
    public void requestStoreQuotes(Context context,int requestCode,
            String user_id, String need_order_id, String lat, String lng) {
        // lat and lng come from the caller here, whereas the three create-order methods read them
        // from LbsSpManager.
        String url = "http://api.carservice.example:8888/v6/baoyang/need_store";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("need_order_id", need_order_id);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // Both StoreQuotedPrice listeners call hideLoading before delivering SUCCESS or FAILED.
        GsonRequest request =
                new GsonRequest(url, MaintainResponse.StoreQuotedPriceResponse.class,
                        params, null,
                        new StoreQuotedPriceSuccessListener(this,context,requestCode),
                        new StoreQuotedPriceErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title：返回工程师列表
     * url：/baoyang/need_staff
     * params: user_id 用户ID
     * store_id   门店ＩＤ
     * sign 接口数据签名
     */
    public void requestEngineers(Context context,int requestCode,
            String user_id, String store_id) {
        // The store is keyed as store_id, not shop_id. The reply is parsed into
        // EngineerListResponse.
        String url = "http://api.carservice.example:8888/v6/baoyang/need_staff";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("store_id", store_id);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // EngineerListSuccessListener and EngineerListErrorListener both call hideLoading, so the
        // progress ends on either outcome.
        GsonRequest request =
                new GsonRequest(url, MaintainResponse.EngineerListResponse.class, params, null,
                        new EngineerListSuccessListener(this,context,requestCode),
                        new EngineerListErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title：需求门店物品信息
     * url：/baoyang/need_store_item
     * params: user_id 用户ID
     * need_order_id	需求ID
     * store_id	门店ID
     * sign	接口数据签名
     */
    public void requestStoreItem(Context context,int requestCode,
            String user_id, String need_order_id, String store_id) {
        // Combines a requirement and a store to fetch that store's item data as
        // MaintainStoreDetail.
        String url = "http://api.carservice.example:8888/v6/baoyang/need_store_item";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("need_order_id", need_order_id);
        params.put("store_id", store_id);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // Success goes to StoreItemSuccessListener and failure to StoreItemErrorListener, with the
        // same context and requestCode.
        GsonRequest request =
                new GsonRequest(url, MaintainResponse.MaintainStoreDetail.class, params, null,
                        new StoreItemSuccessListener(this,context,requestCode),
                        new StoreItemErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }


    /**
     * title: 获取支付宝订单
     * url: /order/create
     * params: user_id	用户ID
     * need_order_id	订单ID
     * store_id	门店ID
     * staff_id	技师ID
     * pay_type	支付方式类型
     * lat	纬度坐标
     * lng	经度坐标
     * phone_type	设备类型
     * version	版本
     * sign	接口数据签名
     */

    public void createAlipayOrder(Context context,int requestCode,
            String user_id, String pay_type, String need_order_id, String store_id,
            String staff_id) {
        // Argument order is pay_type, need_order_id, store_id, staff_id, which differs from the
        // order in the comment above. All three create-order methods share this order.
        String url = "http://api.carservice.example:8888/v6/order/create";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        // order_type is fixed to "4" in all three create-order methods. They differ only in the
        // response class and the listeners.
        params.put("order_type", "4");
        params.put("need_order_id", need_order_id);
        params.put("staff_id", staff_id);
        params.put("store_id", store_id);
        params.put("pay_type", pay_type);
        // The coordinates are whatever LbsSpManager returns at call time, not caller arguments.
        params.put("lat", LbsSpManager.getInstance().getLat());
        params.put("lng", LbsSpManager.getInstance().getLng());
        // phone_type is the constant "android". The version comes from the application context
        // rather than the caller's context.
        params.put("phone_type", "android");
        params.put("version", NetworkUtils.getVersionName(KXCApplication.getAppContext()));
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgressRes(R.string.txt_creating_order);
        // The reply is parsed into PayResponse.Alipay. Failures go to
        // MaintainCreateOrderErrorListener.
        GsonRequest request =
                new GsonRequest(url, PayResponse.Alipay.class,
                        params, null,
                        new AlipaySuccessListener(this,context,requestCode),
                        new MaintainCreateOrderErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title: 获取微信支付参数
     * url: /order/create
     * params: user_id	用户ID
     * need_order_id	订单ID
     * store_id	门店ID
     * staff_id	技师ID
     * pay_type	支付方式类型
     * lat	纬度坐标
     * lng	经度坐标
     * phone_type	设备类型
     * version	版本
     * sign	接口数据签名
     */
    public void createWxPayOrder(Context context,int requestCode,
            String user_id, String pay_type, String need_order_id, String store_id,
            String staff_id) {
        // Sends the same parameters to the same endpoint as createAlipayOrder. The reply is parsed
        // into PayResponse.WXPay.
        String url = "http://api.carservice.example:8888/v6/order/create";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("order_type", "4");
        params.put("need_order_id", need_order_id);
        params.put("staff_id", staff_id);
        params.put("store_id", store_id);
        params.put("pay_type", pay_type);
        params.put("lat", LbsSpManager.getInstance().getLat());
        params.put("lng", LbsSpManager.getInstance().getLng());
        params.put("phone_type", "android");
        params.put("version", NetworkUtils.getVersionName(KXCApplication.getAppContext()));
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgressRes(R.string.txt_creating_order);
        // The success listener takes this requester as owner, while WXPayOrderErrorListener is
        // given OrderRequestManager's instance.
        GsonRequest request =
                new GsonRequest(url, PayResponse.WXPay.class,
                        params, null,
                        new WxPaySuccessListener(this,context,requestCode),
                        new WXPayOrderErrorListener(OrderRequestManager.getInstance(),context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * title: 获取银联支付参数
     * url: /order/create
     * params: user_id	用户ID
     * need_order_id	订单ID
     * store_id	门店ID
     * staff_id	技师ID
     * pay_type	支付方式类型
     * lat	纬度坐标
     * lng	经度坐标
     * phone_type	设备类型
     * version	版本
     * sign	接口数据签名
     */
    public void createUnionPayOrder(Context context,int requestCode,
            String user_id, String pay_type, String need_order_id, String store_id,
            String staff_id) {
        // Same parameters and endpoint as the other two create-order methods. The reply is parsed
        // into PayResponse.UnionPay.
        String url = "http://api.carservice.example:8888/v6/order/create";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("order_type", "4");
        params.put("need_order_id", need_order_id);
        params.put("staff_id", staff_id);
        params.put("store_id", store_id);
        params.put("pay_type", pay_type);
        params.put("lat", LbsSpManager.getInstance().getLat());
        params.put("lng", LbsSpManager.getInstance().getLng());
        params.put("phone_type", "android");
        params.put("version", NetworkUtils.getVersionName(KXCApplication.getAppContext()));
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgressRes(R.string.txt_creating_order);
        // Both listeners here are given OrderRequestManager's instance as owner, not this
        // requester.
        GsonRequest request =
                new GsonRequest(url, PayResponse.UnionPay.class,
                        params, null,
                        new UnionPayOrderSuccessListener(OrderRequestManager.getInstance(),context,requestCode),
                        new UnionPayOrderErrorListener(OrderRequestManager.getInstance(),context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }



    /**
     * title: 保养产品详情
     * url: /baoyang/select_shop_item
     * params: shop_id	产品ID
     * user_id	当前登录用户ID
     * sign	接口数据签名
     */
    public void requestShopItem(Context context, int requestCode,
            String shop_id) {
        // user_id is not an argument here. It is read from UserInfoStore at call time and signed
        // together with shop_id.
        String url = "http://api.carservice.example:8888/v6/baoyang/select_shop_item";
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", shop_id);
        params.put("user_id", UserInfoStore.getInstance().getUserId());
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgress("");
        // The reply is parsed into MaintainProductDetailResponse. Success and failure go to the
        // MaintainDetail listener pair.
        GsonRequest request =
                new GsonRequest(url, MaintainResponse.MaintainProductDetailResponse.class,
                        params, null,
                        new MaintainDetailResponseListener(this,context,requestCode),
                        new MaintainDetailErrorListener(this,context,requestCode));
        RequestManager.getInstance().addRequest(request, context);
    }
}
