/*
 * Sends the page-level requests. Each method fills a parameter map, adds sign last, wraps the map
 * in a GsonRequest that parses the reply into the named response class, and queues it through
 * RequestManager with the caller's context. Replies reach the screen through
 * CommonRequest.ScreenListener under the caller's request code. Failures go through
 * ActivityErrorListener, except in the version check.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.model.responsemodel.LotteryResponse;
import com.ixsalor.fcw.model.responsemodel.OtherResponse;
import com.ixsalor.fcw.network.GsonRequest;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.network.SignUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面相关请求（H5 版本检查、抽奖、站内消息）
 */
public class PageApi {

	private static PageApi instance;

	private PageApi() {
	}

	/**
	 * Created on first call; the class keeps no other state, so every caller shares one
	 * interchangeable instance.
	 */
	public static PageApi getInstance() {
		if (instance == null) {
			instance = new PageApi();
		}
		return instance;
	}

	/**
	 * H5 资源版本检查；由 MainActivity 发起，失败也交给页面
	 */
	public void requestCheckVersion(Context context, int requestCode, String version) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", version);
		params.put("phone_type", "android");
		// sign is put after every other parameter, so the map handed to signWithToken already
		// holds them all.
		params.put("sign", SignUtils.signWithToken(params));
		// One object serves as both listener and error listener, so a failed check reaches the
		// screen as FAILED with null data, the same way any other result reaches a BaseActivity or
		// BaseFragmentActivity.
		CommonRequest.ScreenListener<OtherResponse.CheckVersion> listener =
				new CommonRequest.ScreenListener<OtherResponse.CheckVersion>(context, requestCode);
		GsonRequest<OtherResponse.CheckVersion> request = new GsonRequest<OtherResponse.CheckVersion>(
				"http://api.carwash.example:8888/v6/page/check_version",
				OtherResponse.CheckVersion.class, params, null, listener, listener);
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * 抽奖，showType 1 查询本订单的抽奖结果，2 抽奖
	 */
	public void requestLuckDraw(Context context, int requestCode, String userId,
			String orderId, String showType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_id", orderId);
		params.put("show_type", showType);
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<LotteryResponse> request = new GsonRequest<LotteryResponse>(
				"http://api.carwash.example:8888/v6/page/luck_draw",
				LotteryResponse.class, params, null,
				new CommonRequest.ScreenListener<LotteryResponse>(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * 站内消息，pushId 为已取到的最后一条消息 id，空串取最新
	 */
	public void requestSystemPush(Context context, int requestCode, String userId, String pushId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("push_id", pushId);
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<OtherResponse.NotificationResponse> request = new GsonRequest<OtherResponse.NotificationResponse>(
				"http://api.carwash.example:8888/v6/page/system_push",
				OtherResponse.NotificationResponse.class, params, null,
				new CommonRequest.ScreenListener<OtherResponse.NotificationResponse>(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}
}
