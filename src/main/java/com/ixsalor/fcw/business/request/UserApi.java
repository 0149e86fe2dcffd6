/*
 * Sends the user requests. Most methods sign a parameter map, build a GsonRequest for their
 * response class and queue it with the caller's context. They deliver the reply through
 * CommonRequest.ScreenListener and a failure through ActivityErrorListener, under the caller's
 * request code. The count request reports to a BaseFragment instead, and the share request yields
 * the raw reply string. The car sync belongs to no screen: it is queued with the application
 * context and handled by DeleteDbStatusListener and NoopErrorListener.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.model.responsemodel.CountResponse;
import com.ixsalor.fcw.model.responsemodel.CouponResponse;
import com.ixsalor.fcw.model.responsemodel.LoginResponse;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.network.GsonRequest;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.network.SignUtils;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户相关请求（用户信息、修改资料、数量统计、优惠券、同步车辆、分享）
 */
public class UserApi {

	private static UserApi instance;

	private UserApi() {
	}

	/**
	 * Created on first call; UserApi keeps no other state, so the one instance is shared by every
	 * screen.
	 */
	public static UserApi getInstance() {
		if (instance == null) {
			instance = new UserApi();
		}
		return instance;
	}

	/**
	 * 优惠券列表
	 */
	public void requestCoupons(Context context, int requestCode, String userId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		// Here and in every method below, sign is put last so signWithToken is handed all the
		// other parameters.
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<CouponResponse> request = new GsonRequest<CouponResponse>(
				"http://api.carwash.example:8888/v6/user/coupon_list",
				CouponResponse.class, params, null,
				new CommonRequest.ScreenListener<CouponResponse>(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * 用户信息
	 */
	public void requestUserInfo(Context context, int requestCode, String userId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<LoginResponse.UserInfo> request = new GsonRequest<LoginResponse.UserInfo>(
				"http://api.carwash.example:8888/v6/user/user_info",
				LoginResponse.UserInfo.class, params, null,
				new CommonRequest.ScreenListener<LoginResponse.UserInfo>(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * 修改用户资料，field 为 nickname 或 gender，value 为新值
	 */
	public void modifyUserInfo(Context context, int requestCode, String userId,
			String field, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("field", field);
		params.put("value", value);
		// The context is cast to BaseActivity right after this, so modifyUserInfo must be called
		// from a BaseActivity or it throws ClassCastException before any request is queued.
		params.put("sign", SignUtils.signWithToken(params));
		((BaseActivity) context).showLongToast("");
		GsonRequest<LoginResponse.UserInfo> request = new GsonRequest<LoginResponse.UserInfo>(
				"http://api.carwash.example:8888/v6/user/modify_info",
				LoginResponse.UserInfo.class, params, null,
				new CommonRequest.ScreenListener<LoginResponse.UserInfo>(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * 红包、收藏、待服务、待评价等数量
	 */
	public void requestRedPacketCount(Context context, BaseFragment fragment,
			int requestCode, String userId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<CountResponse> request = new GsonRequest<CountResponse>(
				"http://api.carwash.example:8888/v6/user/user_count",
				CountResponse.class, params, null,
				new FragmentCountListener(fragment, requestCode),
				new FragmentErrorListener(fragment, requestCode));
		// context is used only to queue the request; the result and any failure go to the fragment
		// through FragmentCountListener and FragmentErrorListener.
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * 登录后把本地车辆（JSON 数组）同步到线上，成功后删除本地的离线车辆。
	 * 不属于任何页面，所以不随页面停止而取消。
	 */
	public void addLocalCarsToOnline(String userId, String carList) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		// carList is sent as passed; nothing here parses or checks it.
		params.put("car_list", carList);
		params.put("sign", SignUtils.signWithToken(params));
		GsonRequest<StatusResponse> request = new GsonRequest<StatusResponse>(
				"http://api.carwash.example:8888/v6/user/car_sync",
				StatusResponse.class, params, null,
				new DeleteDbStatusListener(), new NoopErrorListener());
		// Neither listener takes a context or request code, so no screen hears how the sync ended.
		RequestManager.getInstance().addRequest(request, KXCApplication.getAppContext());
	}

	/**
	 * 分享APP，结果以原始字符串交给页面
	 */
	public void shareApp(Context context, int requestCode, String sharePage,
			String shareType, String shareApp) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("share_page", sharePage);
		params.put("share_type", shareType);
		params.put("share_app", shareApp);
		params.put("sign", SignUtils.signWithToken(params));
		// GsonRequest is typed to String here, so the screen receives the reply as a raw string
		// through ActivityStringListener rather than as a BaseResponseData subclass.
		GsonRequest<String> request = new GsonRequest<String>(
				"http://api.carwash.example:8888/v6/user/share",
				String.class, params, null,
				new ActivityStringListener(context, requestCode),
				new ActivityErrorListener(context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}
}
