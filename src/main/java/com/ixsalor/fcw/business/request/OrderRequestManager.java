/*
 * Builds, signs and queues the HTTP requests behind the order screens: listing, confirming,
 * fetching details of, commenting on and creating orders. Each method fills a string map, appends
 * a sign computed from it and hands a GsonRequest to the shared RequestManager queue; most also
 * show a toast or progress indicator on the caller. The reply is parsed into the named response
 * class and passed to a package listener, which returns the caller's request code with SUCCESS or
 * FAILED. Methods that receive only a Context cast it to BaseActivity, so they must be called with
 * one.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.model.responsemodel.OrderResponse;
import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.network.GsonRequest;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.network.SignUtils;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;
import com.ixsalor.fcw.ui.fragment.BaseFragment;
import com.ixsalor.fcw.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderRequestManager {

	private static OrderRequestManager instance;

	private OrderRequestManager() {
	}

	/**
	 * Created on first call; the manager has no fields of its own, so each request's state lives
	 * in the map and listeners it builds.
	 */
	public static OrderRequestManager getInstance() {
		if (instance == null) {
			instance = new OrderRequestManager();
		}
		return instance;
	}

	/**
	 * Results go to the fragment through OrderListSuccessListener or OrderListErrorListener, both
	 * of which call reloadData before onRequestResult. Any exception while building or queuing the
	 * request is caught and printed, so in that case the fragment gets no callback at all.
	 */
	public void getOrderList(Context context, BaseFragment fragment,
			final int requestCode, String userId, String orderItem,
			String orderType) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", userId);
			params.put("order_item", orderItem);
			params.put("order_type", orderType);
			// The sign is computed over the map as it stands, so it stays the last put; any
			// parameter added afterwards would not be covered.
			params.put("sign", SignUtils.signWithToken(params));
			GsonRequest<OrderResponse.MyOrder> request = new GsonRequest<OrderResponse.MyOrder>(
					"http://api.carwash.example:8888/v6/user/order_list",
					OrderResponse.MyOrder.class, params, null,
					new OrderListSuccessListener(this, fragment, requestCode),
					new OrderListErrorListener(this, fragment, requestCode));
			RequestManager.getInstance().addRequest(request, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Confirms an order for an activity caller: context must be a BaseActivity, and the reply goes
	 * to ConfirmOrderSuccessListener or ConfirmOrderErrorListener with requestCode.
	 * confirmOrderInFragment hits the same endpoint but reports to a fragment.
	 */
	public void confirmOrder(Context context, final int requestCode,
			String userId, String orderId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_id", orderId);
		params.put("sign", SignUtils.signWithToken(params));
		((BaseActivity) context).showLongToast("");

		GsonRequest<StatusResponse> request = new GsonRequest<StatusResponse>(
				"http://api.carwash.example:8888/v6/order/confirm_order",
				StatusResponse.class, params, null,
				new ConfirmOrderSuccessListener(this, context, requestCode),
				new ConfirmOrderErrorListener(this, context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * Same request as confirmOrder, but the toast and both callbacks go to the fragment; context
	 * is used here only to queue the request.
	 */
	public void confirmOrderInFragment(Context context, BaseFragment fragment,
			final int requestCode, String userId, String orderId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_id", orderId);
		params.put("sign", SignUtils.signWithToken(params));
		fragment.showLongToast("");

		GsonRequest<StatusResponse> request = new GsonRequest<StatusResponse>(
				"http://api.carwash.example:8888/v6/order/confirm_order",
				StatusResponse.class, params, null,
				new ConfirmOrderFragmentSuccessListener(this, fragment,
						requestCode), new ConfirmOrderFragmentErrorListener(this,
						fragment, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * Fetches an order through the order_item endpoint, parsed as OrderDetailResponse;
	 * getNormalOrderDetail calls the same endpoint with the same parameters but parses
	 * NormalOrderDetailResponse. Both use NormalOrderDetailErrorListener for failures.
	 */
	public void getOrderDetail(Context context, final int requestCode,
			String userId, String orderId) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_id", orderId);
		params.put("sign", SignUtils.signWithToken(params));
		((BaseActivity) context).showLongToast("");

		GsonRequest<OrderResponse.OrderDetailResponse> request = new GsonRequest<OrderResponse.OrderDetailResponse>(
				"http://api.carwash.example:8888/v6/user/order_item",
				OrderResponse.OrderDetailResponse.class,
				params, null, new OrderDetailSuccessListener(this, context,
						requestCode), new NormalOrderDetailErrorListener(this, context,
						requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * Differs from getOrderDetail only in the response class and success listener, so choosing
	 * between them decides how the same server reply is parsed.
	 */
	public void getNormalOrderDetail(Context context, final int requestCode,
			String userId, String orderId) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_id", orderId);
		params.put("sign", SignUtils.signWithToken(params));
		((BaseActivity) context).showLongToast("");

		GsonRequest<OrderResponse.NormalOrderDetailResponse> request = new GsonRequest<OrderResponse.NormalOrderDetailResponse>(
				"http://api.carwash.example:8888/v6/user/order_item",
				OrderResponse.NormalOrderDetailResponse.class, params,
				null, new NormalOrderDetailSuccessListener(this, context,
						requestCode), new NormalOrderDetailErrorListener(this,
						context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * Submits a rating for an order. The three grade values are sent only when non-empty, while
	 * attitude and remark are put as given, even when null or empty.
	 */
	public void commentOrder(Context context, final int requestCode,
			String userId, String orderId, String serviceId, String storeId,
			String attitude, String staffGrade, String shopGrade,
			String gradeType, String remark) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_id", orderId);
		params.put("service_id", serviceId);
		params.put("store_id", storeId);
		params.put("attitude", attitude);
		if (!TextUtils.isEmpty(shopGrade)) {
			params.put("shop_grade", shopGrade);
		}
		if (!TextUtils.isEmpty(staffGrade)) {
			params.put("staff_grade", staffGrade);
		}
		if (!TextUtils.isEmpty(gradeType)) {
			params.put("grade_type", gradeType);
		}
		params.put("remark", remark);
		params.put("sign", SignUtils.signWithToken(params));
		((BaseActivity) context).showLongToast("");

		GsonRequest<StatusResponse> request = new GsonRequest<StatusResponse>(
				"http://api.carwash.example:8888/v6/page/user_commect",
				StatusResponse.class, params, null,
				new CommentSuccessListener(this, context, requestCode),
				new CommentErrorListener(this, context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * Creates an order whose reply is parsed as PayResponse.Alipay. createWXPayOrder,
	 * createUnionPayOrder and createOrder build the same parameters for the same create endpoint
	 * and differ only in response class and listeners, plus bank_un for union pay; all cast
	 * context to BaseActivity to show the creating-order progress, which their listeners hide.
	 */
	public void createAlipayOrder(Context context, final int requestCode,
			String userId, String payType, String storeId, String serviceId,
			String couponId, String isCode, String carNumber, String carAreaId,
			String zuoInfo) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		// order_type is fixed at 1 for every creation request in this class.
		params.put("order_type", "1");
		params.put("store_id", storeId);
		params.put("pay_type", payType);
		params.put("service_id", serviceId);
		// coupon_id and is_code are left out, not sent empty, when the caller has none; for
		// example, a null couponId sends no coupon_id key.
		if (!TextUtils.isEmpty(couponId)) {
			params.put("coupon_id", couponId);
		}
		if (!TextUtils.isEmpty(isCode)) {
			params.put("is_code", isCode);
		}
		params.put("car_area_id", carAreaId);
		params.put("car_number", carNumber);
		params.put("zuo_info", zuoInfo);
		// Location comes from LbsSpManager's stored values and the version name from the
		// application context, not from the calling activity.
		params.put("lat", LbsSpManager.getInstance().getLat());
		params.put("lng", LbsSpManager.getInstance().getLng());
		params.put("phone_type", "android");
		params.put("version",
				NetworkUtils.getVersionName(KXCApplication.getAppContext()));
		// Signed after every other parameter, including location and version, so all of them are
		// in the map passed to the signer.
		params.put("sign", SignUtils.signWithToken(params));

		((BaseActivity) context).showProgressRes(R.string.txt_creating_order);

		GsonRequest<PayResponse.Alipay> request = new GsonRequest<PayResponse.Alipay>(
				"http://api.carwash.example:8888/v6/order/create",
				PayResponse.Alipay.class, params, null,
				new AlipayOrderSuccessListener(this, context, requestCode),
				new AlipayOrderErrorListener(this, context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * Identical parameters to createAlipayOrder; only the parsed type, PayResponse.WXPay, and the
	 * WXPay listeners differ.
	 */
	public void createWXPayOrder(Context context, final int requestCode,
			String userId, String payType, String storeId, String serviceId,
			String couponId, String isCode, String carNumber, String carAreaId,
			String zuoInfo) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_type", "1");
		params.put("store_id", storeId);
		params.put("pay_type", payType);
		params.put("service_id", serviceId);
		if (!TextUtils.isEmpty(couponId)) {
			params.put("coupon_id", couponId);
		}
		if (!TextUtils.isEmpty(isCode)) {
			params.put("is_code", isCode);
		}
		params.put("car_area_id", carAreaId);
		params.put("car_number", carNumber);
		params.put("zuo_info", zuoInfo);
		params.put("lat", LbsSpManager.getInstance().getLat());
		params.put("lng", LbsSpManager.getInstance().getLng());
		params.put("phone_type", "android");
		params.put("version",
				NetworkUtils.getVersionName(KXCApplication.getAppContext()));
		params.put("sign", SignUtils.signWithToken(params));

		((BaseActivity) context).showProgressRes(R.string.txt_creating_order);

		GsonRequest<PayResponse.WXPay> request = new GsonRequest<PayResponse.WXPay>(
				"http://api.carwash.example:8888/v6/order/create",
				PayResponse.WXPay.class, params, null,
				new WXPayOrderSuccessListener(this, context, requestCode),
				new WXPayOrderErrorListener(this, context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * Like createAlipayOrder, plus an optional bank_un that is added only when non-empty and
	 * before signing; the reply is parsed as PayResponse.UnionPay.
	 */
	public void createUnionPayOrder(Context context, final int requestCode,
			String userId, String payType, String storeId, String serviceId,
			String couponId, String isCode, String carNumber, String carAreaId,
			String zuoInfo, String bank_un) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_type", "1");
		params.put("store_id", storeId);
		params.put("pay_type", payType);
		params.put("service_id", serviceId);
		if (!TextUtils.isEmpty(couponId)) {
			params.put("coupon_id", couponId);
		}
		if (!TextUtils.isEmpty(isCode)) {
			params.put("is_code", isCode);
		}
		if (!TextUtils.isEmpty(bank_un)) {
			params.put("bank_un", bank_un);
		}
		params.put("car_area_id", carAreaId);
		params.put("car_number", carNumber);
		params.put("zuo_info", zuoInfo);
		params.put("lat", LbsSpManager.getInstance().getLat());
		params.put("lng", LbsSpManager.getInstance().getLng());
		params.put("phone_type", "android");
		params.put("version",
				NetworkUtils.getVersionName(KXCApplication.getAppContext()));
		params.put("sign", SignUtils.signWithToken(params));

		((BaseActivity) context).showProgressRes(R.string.txt_creating_order);

		GsonRequest<PayResponse.UnionPay> request = new GsonRequest<PayResponse.UnionPay>(
				"http://api.carwash.example:8888/v6/order/create",
				PayResponse.UnionPay.class, params,
				null, new UnionPayOrderSuccessListener(this, context, requestCode),
				new UnionPayOrderErrorListener(this, context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}

	/**
	 * Same parameters and endpoint as the payment variants, but the reply is parsed only as a
	 * StatusResponse and handled by the CreateOrder listeners.
	 */
	public void createOrder(Context context, final int requestCode,
			String userId, String payType, String storeId, String serviceId,
			String couponId, String isCode, String carNumber, String carAreaId,
			String zuoInfo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("order_type", "1");
		params.put("store_id", storeId);
		params.put("pay_type", payType);
		params.put("service_id", serviceId);
		if (!TextUtils.isEmpty(couponId)) {
			params.put("coupon_id", couponId);
		}
		if (!TextUtils.isEmpty(isCode)) {
			params.put("is_code", isCode);
		}
		params.put("car_area_id", carAreaId);
		params.put("car_number", carNumber);
		params.put("zuo_info", zuoInfo);
		params.put("lat", LbsSpManager.getInstance().getLat());
		params.put("lng", LbsSpManager.getInstance().getLng());
		params.put("phone_type", "android");
		params.put("version",
				NetworkUtils.getVersionName(KXCApplication.getAppContext()));
		params.put("sign", SignUtils.signWithToken(params));

		((BaseActivity) context).showProgressRes(R.string.txt_creating_order);

		GsonRequest<StatusResponse> request = new GsonRequest<StatusResponse>(
				"http://api.carwash.example:8888/v6/order/create",
				StatusResponse.class, params, null,
				new CreateOrderSuccessListener(this, context, requestCode),
				new CreateOrderErrorListener(this, context, requestCode));
		RequestManager.getInstance().addRequest(request, context);
	}
}
