/*
 * Builds and queues signed HTTP requests about a user's cars: listing, saving and deleting them,
 * and loading plate brand and sub-type catalogs. Each method fills a parameter map, adds a "sign"
 * entry that SignUtils.signWithToken computes over the entries already present, wraps the map in a
 * GsonRequest bound to a reply class, and hands it to RequestManager with the context. Replies
 * come back later through per-request listener classes, which cast the context to BaseActivity and
 * call onRequestResult with the caller's request code. Callers must therefore pass a BaseActivity
 * and tell replies apart by requestCode.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.UmengTokenManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.model.viewmodel.CarBrandResponse;
import com.ixsalor.fcw.model.viewmodel.CarSubTypeResponse;
import com.ixsalor.fcw.network.GsonRequest;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.network.SignUtils;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless: no method keeps anything between calls.
 */
public class CarRequest {
    private static CarRequest instance;
    private final static String TAG = CarRequest.class.getSimpleName();

    private CarRequest() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CarRequest getInstance() {

        if (instance == null) {
            instance = new CarRequest();
        }
        return instance;
    }

    /**
     * 车辆列表
     */
    public void fetchCarList(Context context, int requestCode, String userId) {
        String url = "http://api.carapp.example:8888/v6/user/car_list";
        Map<String, String> params = new HashMap<String, String>();
        // The app token read for this context is sent as app_token, so it is part of the signed
        // data.
        String appToken = UmengTokenManager.getInstance().getToken(context);
        params.put("app_token", appToken);
        params.put("user_id", userId);
        // "sign" must be put last, because it is computed from the map as filled so far, and an
        // entry added after it would not be covered.
        params.put("sign", SignUtils.signWithToken(params));
        // Both listeners carry this context and requestCode, which is how the result reaches the
        // calling activity.
        GsonRequest<MyCarResponse.MyCarData> gsonRequest = new GsonRequest<MyCarResponse.MyCarData>(url, MyCarResponse.MyCarData.class, params, null,
                new CarListResponseListener(this, context, requestCode),
                new CarListErrorListener(this, context, requestCode));
        RequestManager.getInstance().addRequest(gsonRequest, context);
    }
    /**
     * 提交
     */
    public void commitCar(Context context, int requestCode, String userId, String carId, String carAreaId,
                          String carNumber,
                          String vinNo, String engineNo, String seatingId, String carBrandId, String carTypeId,
                          String carStyleId, String carPinInfoId) {
        String url = "http://api.carapp.example:8888/v6/user/car_commit";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        // car_id goes in only when carId is non-empty, so a null or "" carId leaves the key out of
        // both the request and the signature.
        if (!TextUtils.isEmpty(carId)) {
            params.put("car_id", carId);
        }
        params.put("car_area_id", carAreaId);
        params.put("seating_id", seatingId);
        params.put("car_brand_id", carBrandId);
        params.put("car_type_id", carTypeId);
        params.put("car_style_id", carStyleId);
        params.put("car_pin_info_id", carPinInfoId);
        params.put("engine_no", engineNo);
        params.put("vin_no", vinNo);
        // Plate numbers are sent in upper case, so "ab123" becomes "AB123". A null carNumber
        // throws NullPointerException here, before anything is queued.
        params.put("car_number", carNumber.toUpperCase());
        // Every other value is put into the map as given, and only car_id is filtered.
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showLongToast("");
        GsonRequest<MyCarResponse.CommitCar> gsonRequest = new GsonRequest<MyCarResponse.CommitCar>(url, MyCarResponse.CommitCar.class, params, null,
                new CarCommitResponseListener(this, context, requestCode),
                new CarCommitErrorListener(this, context, requestCode));
        RequestManager.getInstance().addRequest(gsonRequest, context);
    }
    /**
     * 删除车辆
     */
    public void deleteCar(Context context, int requestCode, String userId, String carId) {
        String url = "http://api.carapp.example:8888/v6/user/car_delete";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id",UserInfoStore.getInstance().getUserId());
        params.put("car_id", carId);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showProgressRes(R.string.txt_delete_car_info_ing);
        // CarDeleteResponseListener and CarDeleteErrorListener both hide the progress shown just
        // before this.
        GsonRequest<BaseResponseData> gsonRequest = new GsonRequest<BaseResponseData>(url, BaseResponseData.class, params, null,
                new CarDeleteResponseListener(this, context, requestCode),
                new CarDeleteErrorListener(this, context, requestCode));
        RequestManager.getInstance().addRequest(gsonRequest, context);
    }

    /**
     * 车牌信息
     */
    public void fetchCarBrands(Context context, int requestCode) {
        String url = "http://api.carapp.example:8888/v6/CarPlate/car_pin";
        Map<String, String> params = new HashMap<String, String>();
        // The map is empty when signed, so the signature covers no request fields.
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showLongToast("");
        GsonRequest<CarBrandResponse> gsonRequest = new GsonRequest<CarBrandResponse>(url, CarBrandResponse.class, params, null,
                new CarBrandResponseListener(this, context, requestCode),
                new CarBrandErrorListener(this, context, requestCode));
        RequestManager.getInstance().addRequest(gsonRequest, context);
    }

    /**
     * car sub types
     */
    public void fetchCarSubTypes(final Context context, final int requestCode, String typeId, final int groupPosition) {
        String url = "http://api.carapp.example:8888/v6/CarPlate/car_pin_info";
        Map<String, String> params = new HashMap<String, String>();
        // typeId is the only request field besides the signature.
        params.put("type_id", typeId);
        params.put("sign", SignUtils.signWithToken(params));
        ((BaseActivity) context).showLongToast("");
        // groupPosition is never sent to the server. CarSubTypeResponseListener stamps it onto the
        // reply, so a call with groupPosition 2 yields a reply whose group position is set to 2.
        GsonRequest<CarSubTypeResponse> gsonRequest = new GsonRequest<CarSubTypeResponse>(url, CarSubTypeResponse.class, params, null,
                new CarSubTypeResponseListener(this, groupPosition, context, requestCode),
                new CarSubTypeErrorListener(this, context, requestCode));
        // The result arrives later through the listeners, not as a return value.
        RequestManager.getInstance().addRequest(gsonRequest, context);
    }
}
