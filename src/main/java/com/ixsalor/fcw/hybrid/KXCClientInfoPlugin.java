/*
 * Bridges calls from the web pages into native code as a Cordova plugin. execute reads a command
 * type from the first argument. getClientInfo answers with the location, user id or city id, and
 * Sign answers with a signed request URL. notification passes the whole argument array, as a
 * string, to dispatchNotification, which picks at most one handler by notification type. Most
 * handlers reparse that string and read the object at index 1, then open a screen, forward an
 * event to the hosting activity, or post a task to the UI thread. Several of them branch on
 * whether the host is a BaseFragmentActivity or a BaseCordovaActivity.
 */
package com.ixsalor.fcw.hybrid;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.dao.CitySpManager;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.viewmodel.MyPayModel;
import com.ixsalor.fcw.model.viewmodel.StoreModel;
import com.ixsalor.fcw.network.SignUtils;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.ui.activity.redpacket.RedPacketActivity;
import com.ixsalor.fcw.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova 插件
 */
public class KXCClientInfoPlugin extends CordovaPlugin {

    /**
     * Values of args[0] that execute understands; any other value does nothing and still returns
     * true.
     */
    private static final String SIGN_ACTION = "Sign";

    private static final String GET_CLIENT_INFO_ACTION = "getClientInfo";

    private static final String NOTIFICATION_ACTION = "notification";

    /**
     * Keys read from or written to the JSON exchanged with the pages.
     */
    private static final String TYPE_KEY = "type";

    private static final String USER_ID_KEY = "user_id";

    private static final String CITY_ID_KEY = "city_id";

    private static final String LAT_KEY = "lat";

    private static final String LNG_KEY = "lng";

    private static final String ADDRESS_KEY = "address";

    /**
     * Accepted values for the first element of getClientInfo's type array.
     */
    private static final String GPS_TYPE = "GPS";

    private static final String USER_INFO_TYPE = "UserInfo";

    private static final String CITY_INFO_TYPE = "CityInfo";

    /**
     * A key in a Sign parameter object that is never forwarded itself and only triggers adding the
     * stored location.
     */
    private static final String NEED_GPS_KEY = "NeedGPS";

    public static final String PAGE_KEY = "page";

    public static final String QUERY_KEY = "__query__";

    /**
     * finishForOrder acts only when the value equals this.
     */
    private static final String MY_ORDER_VALUE = "MyOrder";

    public static final String TITLE_KEY = "title";

    public static final String VALUE_KEY = "value";

    private static final String PAYMENT_PARAMS_KEY = "paymentParams";

    /**
     * handlePayment reads this key inside the value object to choose the payment task.
     */
    private static final String PAYMENT_TYPE_KEY = "paymentType"; //支付方式

    private static final String ALIPAY_TYPE = "alipay";

    private static final String WXPAY_TYPE = "wxpay";

    private static final String NONE_TYPE = "none";

    private static final String UNION_PAY_TYPE = "UnionPay";

    private static final String TAG = KXCClientInfoPlugin.class.getSimpleName();

    /**
     * Returns true for any non-empty type, including unknown types and handlers that threw, so
     * Cordova treats the call as handled.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtil.logDebug(TAG, "KXCClientInfoPlugin  --> " + args.toString());
        // getString throws JSONException when args is empty, and because this line sits outside
        // the try, that exception propagates to Cordova.
        String type = args.getString(0);
        if (TextUtils.isEmpty(type)) {
            callbackContext.error("");
            // An empty type reports an error with an empty message and then returns the base
            // CordovaPlugin result instead of true.
            return super.execute(action, args, callbackContext);
        }

        // The three checks are independent, but the type strings differ, so at most one runs. Any
        // exception from a handler is printed and swallowed, and no callback reaches the page in
        // that case.
        try {
            if (type.equals(NOTIFICATION_ACTION)) {
                // Notification arguments arrive as ["notification", {"type": ..., "value": ...}].
                // A missing type key throws and is caught below, while an empty one reports an
                // error.
                JSONObject typeObject = args.getJSONObject(1);
                String typeValue = typeObject.getString(TYPE_KEY);
                if (TextUtils.isEmpty(typeValue)) {
                    callbackContext.error("");
                    return super.execute(action, args, callbackContext);
                }
                // The full array is passed rather than the object, so each handler reads index 1
                // again.
                dispatchNotification(typeValue, args.toString());
            }

            if (type.equals(GET_CLIENT_INFO_ACTION)) {
                getClientInfo(args, callbackContext);
            }

            if (type.equals(SIGN_ACTION)) {
                signRequest(args, callbackContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Each ActionNames constant is distinct, so at most one of these separate ifs matches. Several
     * types only forward the raw argument string to the host under an action name and leave the
     * handling to the activity.
     */
    private void dispatchNotification(String type, String args) {

        if (type.equals(ActionNames.WEB_VIEW_SETTING)) {
            sendToWebView("webViewAction", args);
        }

        if (type.equals(ActionNames.HIDE_REFRESH)) {
            sendToWebView("pullFreshAction", args);
        }

        if (type.equals(ActionNames.SHOW_HUD_INFO)) {
            sendToWebView("toastAction", args);
        }

        if (type.equals(ActionNames.LOGIN)) {
            handleLogin(args);
        }

        if (type.equals(ActionNames.MAP_NAV)) {
            openMap(args);
        }

        if (type.equals(ActionNames.SHOW_IMAGES)) {
            showImageGallery(args);
        }


        if (type.equals(ActionNames.SERVICE_ITEM_CLICK)) {

        }

        // 拨打电话
        if (type.equals(ActionNames.PHOTO_CALL)) {
            sendToWebView("phoneAction", args);
        }

        if (type.equals(ActionNames.SWB)) {
            openCommonPage(args);
        }
        if (type.equals(ActionNames.PAY)) {
            handleMyPay(args);
        }
        if (type.equals(ActionNames.SHARE)) {
            handleShare(args);
        }

        if (type.equals(ActionNames.PAYMENT)) {
            handlePayment(args);
        }

        // 隐藏导航条
        if (type.equals(ActionNames.HIDE_NAVBAR_BUTTONS)) {
            sendToWebView("navBarAction", args);
        }


        if (type.equals(ActionNames.JUMP_TO_CLIENT)) {
            finishForOrder(args);
        }

        if (type.equals(ActionNames.FIND_SHOP)) {
            openFindShop(args);
        }

        if (type.equals(ActionNames.GET_RED_PACKET)) {
            openSharedRedPacket(args);
        }

        if (type.equals(ActionNames.BREAK_CAR_RULES_PAY_CLICK)) {
            // Signed-in users go to their cars' violation list; everyone else goes to login.
            if (UserInfoStore.getInstance().isLoggedIn()) {
                ActivityNavigator.getInstance().openViolationMyCars(cordova.getActivity());
            } else {
                ActivityNavigator.getInstance().openLogin(cordova.getActivity());
            }
        }


        if (type.equals(ActionNames.GOTO_CAR_COMMON_SENSE)) {
            ActivityNavigator.getInstance().openCarCommonSense(cordova.getActivity());
        }

        if (type.equals(ActionNames.GOTO_CAR_MAINTENANCE)) {
            ActivityNavigator.getInstance().openMaintainDetect(cordova.getActivity());
        }

        if (type.equals(ActionNames.GOTO_WEI_ZHANG)) {
            openWeiZhang(args);
        }

        if (type.equals(ActionNames.HIDE_HUD_INFO)) {
            // Posted with runOnUiThread so the task runs on the main thread. A host that is not a
            // BaseCordovaActivity throws ClassCastException, which execute catches.
            BaseCordovaActivity activity = (BaseCordovaActivity) cordova.getActivity();
            activity.runOnUiThread(new ActivityCallTask(this, activity));
        }

    }


    private void openWeiZhang(String args) {

    }

    /**
     * 打开商户列表
     *
     * @param args 通知参数
     */
    private void openFindShop(String args) {
        try {
            // The whole parameter object, not just its value field, goes to ValueDeliverTask,
            // which runs on the UI thread of a BaseFragmentActivity host.
            JSONObject param = new JSONArray(args).getJSONObject(1);
            BaseFragmentActivity activity = (BaseFragmentActivity) cordova.getActivity();
            activity.runOnUiThread(new ValueDeliverTask(this, param, activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开分享的红包
     *
     * @param args 通知参数
     */
    private void openSharedRedPacket(String args) {
        try {
            // The value string is passed on unchanged, with share-enter mode selected.
            String value = new JSONArray(args).getJSONObject(1).getString(VALUE_KEY);
            ActivityNavigator.getInstance().openRedPacketWithJson(cordova.getActivity(),
                    RedPacketActivity.ENTER_MODE.SHARE_ENTER, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳到我的订单，关闭当前 web 页面
     *
     * @param args 通知参数
     */
    private void finishForOrder(String args) {
        try {
            JSONObject param = new JSONArray(args).getJSONObject(1);
            String value = param.getString(VALUE_KEY);
            // Any other value leaves the page open and does nothing.
            if (value.equals(MY_ORDER_VALUE)) {
                BroadcastSender.getInstance().sendFinishActivity(cordova.getActivity()); // 广播关闭 cordova 容器
                ActivityNavigator.getInstance().openMyOrders(cordova.getActivity());
                cordova.getActivity().finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects the value field to be an object holding paymentType plus the payment data, and
     * passes that whole object to the chosen task. For example,
     * {"value":{"paymentType":"wxpay",...}} posts a WxPayTask. Any type other than alipay, wxpay
     * or none does nothing, and a missing paymentType throws and is caught.
     */
    private void handlePayment(String args) {
        try {
            JSONObject param = new JSONArray(args).getJSONObject(1);
            JSONObject paymentParams = param.getJSONObject(VALUE_KEY);
            String paymentType = paymentParams.getString(PAYMENT_TYPE_KEY);

            if (TextUtils.isEmpty(paymentType))
                return;

            if (paymentType.equals(ALIPAY_TYPE)) {
                BaseCordovaActivity activity = (BaseCordovaActivity) cordova.getActivity();
                activity.runOnUiThread(new AlipayPayTask(this, paymentParams, activity));
            } else if (paymentType.equals(WXPAY_TYPE)) {
                BaseCordovaActivity activity = (BaseCordovaActivity) cordova.getActivity();
                activity.runOnUiThread(new WxPayTask(this, paymentParams, activity));
            } else if (paymentType.equals(NONE_TYPE)) {
                BaseCordovaActivity activity = (BaseCordovaActivity) cordova.getActivity();
                activity.runOnUiThread(new PayStatusTask(this, paymentParams, activity));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An optional value is stored as the activity's current URL, and the login screen opens
     * whether or not value is present. The cast to BaseCordovaActivity is reached only when value
     * exists.
     */
    private void handleLogin(String args) {
        try {
            JSONObject result = new JSONArray(args).getJSONObject(1);
            if (result.has(VALUE_KEY)) {
                String value = result.getString(VALUE_KEY);

                BaseCordovaActivity activity = (BaseCordovaActivity) cordova.getActivity();
                activity.setCurrentUrl(value);
            }

            ActivityNavigator.getInstance().openLogin(cordova.getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理分享
     *
     * @param args 通知参数
     */
    private void handleShare(String args) {
        try {
            JSONObject result = new JSONArray(args).getJSONObject(1);
            // The value field is a JSON string, not an object, decoded with Gson into a
            // ShareModel.
            ShareModel sm = new Gson().fromJson(result.getString(VALUE_KEY), ShareModel.class);
            if (sm != null) {
                // Both checks run, and a host that is neither base activity shows nothing.
                if (isCordovaActivity()) {
                    BaseCordovaActivity activity = (BaseCordovaActivity) cordova.getActivity();
                    activity.showShare(sm);
                }
                if (isFragmentActivity()) {
                    BaseFragmentActivity activity = (BaseFragmentActivity) cordova.getActivity();
                    activity.showShare(sm);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCommonPage(String args) {
        try {
            CommonPageModel cp = new CommonPageModel();

            // value must be an object; page, __query__ and title are each optional inside it.
            JSONObject result = new JSONArray(args).getJSONObject(1).getJSONObject(VALUE_KEY);
            if (result.has(PAGE_KEY)) {
                cp.setPage(result.getString(PAGE_KEY));

                // Any page containing http anywhere in the string is flagged as an http page.
                if (result.getString(PAGE_KEY).contains("http"))
                    cp.setHttpPage(true);

                // comment.html gets a default title from resources, but the title field is checked
                // afterwards and overrides it. For example,
                // {"page":"comment.html","title":"Reviews"} ends with the title Reviews.
                if (result.getString(PAGE_KEY).equals("comment.html")) {
                    cp.setTitle(cordova.getActivity().getString(R.string.txt_comment));
                }
            }

            if (result.has(QUERY_KEY)) {
                cp.set__query__(result.getString(QUERY_KEY));
            }

            if (result.has(TITLE_KEY)) {
                cp.setTitle(result.getString(TITLE_KEY));
            }

            LogUtil.logDebug(TAG, "cp.toString ---> " + cp.toString());

            ActivityNavigator.getInstance().openCommonPage(cordova.getActivity(), cp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleMyPay(String args) {
        try {
            JSONObject result = new JSONArray(args).getJSONObject(1);

            // The value object is turned back into a string so Gson can map it onto MyPayModel.
            MyPayModel model = new Gson().fromJson(result.getJSONObject(VALUE_KEY).toString(), MyPayModel.class);

            ActivityNavigator.getInstance().openPay(cordova.getActivity(), model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showImageGallery(String args) {
        try {
            JSONObject result = new JSONArray(args).getJSONObject(1);
            // Reads the same key as VALUE_KEY, and an empty string opens nothing.
            String images = result.getString("value");
            if (!TextUtils.isEmpty(images)) {
                ActivityNavigator.getInstance().openStoreGallery(cordova.getActivity(), images);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMap(String args) {
        try {
            // lat and lng must be readable by getDouble. If either is missing, JSONException is
            // caught and no route opens.
            JSONObject result = new JSONArray(args).getJSONObject(1).getJSONObject(VALUE_KEY);
            StoreModel store = new StoreModel();
            store.setLat(result.getDouble(LAT_KEY));
            store.setLng(result.getDouble(LNG_KEY));
            ActivityNavigator.getInstance().openRoutePlan(cordova.getActivity(), store);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the event according to host type: BaseFragmentActivity gets onEvent and
     * BaseCordovaActivity gets routeNativeAction. Any other host drops it.
     */
    private void sendToWebView(String action, String args) {
        if (isFragmentActivity()) {
            BaseFragmentActivity activity = (BaseFragmentActivity) cordova.getActivity();
            activity.onEvent(action, args);
        }

        if (isCordovaActivity()) {
            BaseCordovaActivity activity = (BaseCordovaActivity) cordova.getActivity();
            activity.routeNativeAction(action, args);
        }

    }

    private boolean isFragmentActivity() {
        return cordova.getActivity() instanceof BaseFragmentActivity;
    }

    private boolean isCordovaActivity() {
        return cordova.getActivity() instanceof BaseCordovaActivity;
    }


    /**
     * args[1] is an array whose first string selects the answer. Each known type calls success
     * once with a JSON object of strings. GPS sends nothing when lat or lng is unknown, and an
     * unknown type also sends nothing, so in both cases the page's callback does not fire.
     */
    private void getClientInfo(JSONArray args, CallbackContext callbackContext) throws JSONException {
        JSONArray clientInfoTypes = args.getJSONArray(1);

        String clientType = clientInfoTypes.getString(0);
        if (clientType.equals(GPS_TYPE)) {

            String lat = LbsSpManager.getInstance().getLat();
            String lng = LbsSpManager.getInstance().getLng();
            String location = LbsSpManager.getInstance().getHybridAddress();

            if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat))
                return;

            Map<String, String> map = new HashMap<String, String>();
            map.put(LAT_KEY, lat);
            map.put(LNG_KEY, lng);
            // The address is added only when non-empty. For example, lat "31.2", lng "121.4" and
            // an empty address give {"lat":"31.2","lng":"121.4"}.
            if (!TextUtils.isEmpty(location)) {
                map.put(ADDRESS_KEY, location);
            }
            callbackContext.success(new JSONObject(map));
        } else if (clientType.equals(USER_INFO_TYPE)) {
            String userId = UserInfoStore.getInstance().getUserId();
            Map<String, String> map = new HashMap<String, String>();
            // When no user is signed in, the page receives an empty object rather than an error.
            if (!TextUtils.isEmpty(userId))
                map.put(USER_ID_KEY, userId);

            callbackContext.success(new JSONObject(map));
        } else if (clientType.equals(CITY_INFO_TYPE)) {
            String cityId = CitySpManager.getInstance().getCityCode(cordova.getActivity());
            Map<String, String> map = new HashMap<String, String>();
            if (!TextUtils.isEmpty(cityId))
                map.put(CITY_ID_KEY, cityId);
            callbackContext.success(new JSONObject(map));
        }


    }


    /**
     * args[1] is [url, paramsObject]. Every parameter except NeedGPS is copied in its toString()
     * form, and the URL that SignUtils builds from them is returned to the page.
     */
    private void signRequest(JSONArray args, CallbackContext callbackContext) throws JSONException {
        JSONArray arrayParams = args.getJSONArray(1);
        String requestUrl = arrayParams.getString(0);
        JSONObject paramObject = arrayParams.getJSONObject(1);
        Iterator<String> keys = paramObject.keys();
        Map<String, String> params = new HashMap<String, String>();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = paramObject.get(key);
            if (key != null && key.equals(NEED_GPS_KEY)) //过滤 NEED_GPS_KEY
                continue;
            params.put(key, value.toString());
        }

        String lat = LbsSpManager.getInstance().getLat();
        String lng = LbsSpManager.getInstance().getLng();
        // Only the presence of NeedGPS counts, not its value, and the stored lat and lng replace
        // any the page sent. For example, {"a":1,"NeedGPS":false} with a known location signs a=1
        // together with lat and lng.
        if (paramObject.has(NEED_GPS_KEY) && !TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            params.put(LAT_KEY, lat);
            params.put(LNG_KEY, lng);
        }

        callbackContext.success(SignUtils.appendSignedQuery(requestUrl, params));
    }

    /**
     * Notification type strings sent by the pages. They are matched with case-sensitive equals, so
     * values such as ShowHUDInfo and HideHDUInfo must arrive spelled exactly as here.
     */
    private static class ActionNames {
        public static final String HIDE_REFRESH = "HideRefresh";
        public static final String WEB_VIEW_SETTING = "WebViewSetting";
        public static final String SHOW_HUD_INFO = "ShowHUDInfo";
        public static final String HIDE_HUD_INFO = "HideHDUInfo";
        public static final String HIDE_NAVBAR_BUTTONS = "hideNavbarButtons";

        public static final String PAYMENT = "payment";

        public static final String JUMP_TO_CLIENT = "jumpToClient";

        public static final String FIND_SHOP = "findShop";
        public static final String GOTO_WEI_ZHANG = "gotoWeiZhang";
        public static final String GET_RED_PACKET = "getRedPacket";
        public static final String BREAK_CAR_RULES_PAY_CLICK = "breakCarRulesPayClick";
        public static final String GOTO_CAR_COMMON_SENSE = "gotoCarCommonSense";
        public static final String GOTO_CAR_MAINTENANCE = "gotoCarMaintenance";


        public static final String SERVICE_ITEM_CLICK = "serviceItemClick";
        public static final String PHOTO_CALL = "PhotoCall";
        public static final String MAP_NAV = "MapNav";

        public static final String SWB = "swb";

        public static final String LOGIN = "login";

        public static final String SHARE = "Share";

        public static final String SHOW_IMAGES = "showImages";

        public static final String JUMP_TO_WB = "jumpToWB";

        public static final String PAY = "pay";

    }


}
