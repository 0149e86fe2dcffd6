/*
 * Sends the store requests: collecting a store, one store's detail and the nearby store list. Each
 * method signs its parameter map, builds a GsonRequest for the matching response class and queues
 * it with the caller's context. The reply goes to the screen through CommonRequest.ScreenListener
 * and a failure through ActivityErrorListener, both under the caller's request code.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.dao.CitySpManager;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.StoreResponse;
import com.ixsalor.fcw.network.GsonRequest;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.network.SignUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 门店相关请求（附近门店、门店详情、收藏门店）
 */
public class StoreApi {

	private static StoreApi instance;

	private StoreApi() {
	}

	/**
	 * Created lazily on first call; StoreApi has no other fields, so all screens share this one
	 * instance.
	 */
	public static StoreApi getInstance() {
		if (instance == null) {
			instance = new StoreApi();
		}
		return instance;
	}

	/**
	 * 收藏门店
	 */
	public void collectStore(Context context, int requestCode, String userId, String storeId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("store_id", storeId);
		// sign is added after user_id and store_id, so signWithToken is handed both.
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<BaseResponseData> request = new GsonRequest<BaseResponseData>(
				"http://api.carwash.example:8888/v6/store/collect",
				BaseResponseData.class, params, null,
				new CommonRequest.ScreenListener<BaseResponseData>(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * 门店详情
	 */
	public void requestStoreDetail(Context context, int requestCode, String storeId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("store_id", storeId);
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<StoreResponse.StoreDetailResponse> request = new GsonRequest<StoreResponse.StoreDetailResponse>(
				"http://api.carwash.example:8888/v6/store/store_info",
				StoreResponse.StoreDetailResponse.class, params, null,
				new CommonRequest.ScreenListener<StoreResponse.StoreDetailResponse>(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * 附近门店，按当前位置和所选城市
	 */
	public void requestStoreList(Context context, int requestCode) {
		Map<String, String> params = new HashMap<String, String>();
		// lat and lng come from the cached position that KXCApplication's location listener saves
		// on each fix, so they describe the last fix rather than a fresh one.
		params.put("lat", LbsSpManager.getInstance().getLat());
		params.put("lng", LbsSpManager.getInstance().getLng());
		// city_id is the city chosen in CitySpManager and is sent independently of lat and lng, so
		// it may name a different city from the one at that position.
		params.put("city_id", CitySpManager.getInstance().getCityCode(context));
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<StoreResponse.StoreListResponse> request = new GsonRequest<StoreResponse.StoreListResponse>(
				"http://api.carwash.example:8888/v6/store/store_list",
				StoreResponse.StoreListResponse.class, params, null,
				new CommonRequest.ScreenListener<StoreResponse.StoreListResponse>(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}
}
