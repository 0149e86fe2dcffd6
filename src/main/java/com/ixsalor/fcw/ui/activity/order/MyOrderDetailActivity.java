/*
 * Shows one order's details and lets the user act on the order's current step. onCreate registers
 * a receiver for the "order.relative" broadcast, reads the OrderModel from the intent and requests
 * the full order as action 103. That result fills the views and copies show_type into the held
 * model. The primary button then acts on show_type: a confirm-service dialog, the comment screen,
 * or sharing. requestConfirmService sends action 101, and its result stores any new service time
 * and reloads the order, so the views and button follow the changed step.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.ServiceRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.responsemodel.OrderResponse;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.ui.activity.base.BasePayShareActivity;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.FormatUtil;

public class MyOrderDetailActivity extends BasePayShareActivity {
	private Button btnPrimary;
	private Button btnAgain;
	private ImageView statusImageView;
	private TextView storeNameView;
	private TextView serviceNameView;
	private TextView servicePriceView;
	private TextView reducePriceView;
	private TextView totalPriceView;
	private RelativeLayout storeInfoLayout;
	private TextView orderIdView;
	private TextView orderTimeView;
	private TextView mobileNumView;
	private TextView carNumberView;
	private OrderModel orderModel;

	public OrderModel getOrderModel() {
		return orderModel;
	}

	public void setOrderModel(OrderModel orderModel) {
		this.orderModel = orderModel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
		initListeners();
		setPageTitle(getString(R.string.txt_order_status_title));
		setRightText(R.string.txt_customer_service);
		// The receiver is built with this activity and listens for the "order.relative" broadcast
		// through the base class helper.
		registerReceiverWithFilter(new OrderDetailFinishReceiver(this),
				new IntentFilter("order.relative"));

		// The model must be set before requestOrderDetail, which reads its order id; a missing
		// extra leaves it null, and then no request is sent.
		setOrderModel((OrderModel) getIntent().getSerializableExtra(
				OrderModel.TAG));
		requestOrderDetail();

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		btnPrimary = (Button) findViewById(R.id.btn);
		btnAgain = (Button) findViewById(R.id.btn_again);
		statusImageView = (ImageView) findViewById(R.id.iv_status);
		storeNameView = (TextView) findViewById(R.id.tv_store_name);
		serviceNameView = (TextView) findViewById(R.id.tv_service_name);
		servicePriceView = (TextView) findViewById(R.id.tv_service_price);
		reducePriceView = (TextView) findViewById(R.id.tv_reduce_price);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		storeInfoLayout = (RelativeLayout) findViewById(R.id.layout_store_info);
		orderIdView = (TextView) findViewById(R.id.tv_order_id);
		orderTimeView = (TextView) findViewById(R.id.tv_order_time);
		mobileNumView = (TextView) findViewById(R.id.tv_mobile_num);
		carNumberView = (TextView) findViewById(R.id.tv_car_number);
	}

	@Override
	protected void initListeners() {
		btnPrimary.setOnClickListener(this);
		btnAgain.setOnClickListener(this);
		storeInfoLayout.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_order_detail;
	}

	@Override
	public void onRequestResult(int action, Req.Result requestResult,
			BaseResponseData baseResponse) {
		// Any exception thrown while a result is handled, such as one from a response with no data
		// or item, is printed and dropped, so the views keep their previous contents.
		try {
			// Action 101 answers requestConfirmService. A non-empty service time is written into the
			// held order, and the order is then reloaded.
			if (action == 101) {
				if (RequestResultHelper.checkResult(context, requestResult,
						baseResponse)) {
					if (baseResponse instanceof StatusResponse) {
						StatusResponse response = (StatusResponse) baseResponse;
						if (response.getData() != null) {
							String modifyTime = response.getData()
									.getService_time();
							if (!TextUtils.isEmpty(modifyTime)) {
								// getOrderModel is not null-checked here because a 101 result only
								// follows requestConfirmService, which sends nothing without a
								// model.
								getOrderModel().setService_time(modifyTime);
							}
							requestOrderDetail();

						}
					}
				}
			} else if (action == 103) {
				// Action 103 carries the full order. Its item refreshes the views and the held
				// order's show_type, which the primary button acts on.
				if (RequestResultHelper.checkResult(context, requestResult,
						baseResponse)) {
					if (baseResponse instanceof OrderResponse.NormalOrderDetailResponse) {
						OrderResponse.NormalOrderDetailResponse response = (OrderResponse.NormalOrderDetailResponse) baseResponse;
						// show_type is copied into the held model because handleOrderAction reads
						// it from there, not from the views.
						getOrderModel().setShow_type(response.getData().getItem().getShow_type());
						showOrderDetail(response.getData().getItem());
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The customer service entry opens a two-button dialog whose confirm goes to
		// HotlineCallListener, which is given this activity.
		case R.id.tv_right:
			DialogUtils.showTwoButtonDialog(context,
					getString(R.string.txt_make_phone_call_service),
					R.string.txt_cancel, R.string.txt_confirm,
					new HotlineCallListener(this));
			break;
		// The store block and the again button both open the store page built from the held
		// order's store_id.
		case R.id.layout_store_info:
			openStoreDetail();
			break;
		case R.id.btn:
			handleOrderAction();
			break;
		case R.id.btn_again:
			openStoreDetail();
			break;
		}
	}

	/**
	 * Acts on show_type of the held model, kept in step with the reloaded item. Values other than
	 * 1 to 3 do nothing.
	 */
	private void handleOrderAction() {
		if (getOrderModel() != null) {
			switch (getOrderModel().getShow_type()) {
			case 1:// 确认完成服务
				DialogUtils.showConfirmDialog(context,
						getString(R.string.txt_confirm_deal),
						getString(R.string.txt_whether_finished_service),
						new ConfirmServiceDialogListener(this));
				break;
			case 2:// 去评价
				ActivityNavigator.getInstance().openCommentService(context,
						getOrderModel());
				break;
			case 3:// 去分享
				showShareDialog((ShareModel) null);
				break;
			}
		}
	}

	private void openStoreDetail() {
		// Without a held model, nothing opens.
		if (getOrderModel() != null) {
			ActivityNavigator
					.getInstance()
					.openShopDetailAction(
							context,
							FormatUtil.buildStoreUrl(getOrderModel()
									.getStore_id()));
		}
	}

	private void showOrderDetail(OrderModel order) {
		if (order != null) {
			orderIdView.setText(String.format(getString(R.string.txt_order_id),
					String.valueOf(order.getOrder_id())));
			orderTimeView.setText(String.format(
					getString(R.string.txt_order_time), order.getCtime()));
			// The phone number shown is the logged-in user's, read from UserInfoStore, not taken
			// from the order.
			mobileNumView
					.setText(String.format(
							getString(R.string.txt_mobile_num),
							UserInfoStore.getInstance().getUserViewModel()
									.getUser_info().getMobile()));
			// Car, service and store names are written only when non-empty, so an empty value
			// leaves the text already in the view.
			String carPlateNumber = order.getCar_name();
			if (!TextUtils.isEmpty(carPlateNumber)) {
				carNumberView.setText(String.format(
						getString(R.string.txt_service_car), carPlateNumber));
			}

			showOrderStatus(order.getShow_type());
			String goodsName = order.getService_name();
			if (!TextUtils.isEmpty(goodsName)) {
				serviceNameView.setText(goodsName);
			}
			// Original price, reduction and final price are each formatted to one decimal place by
			// FormatUtil before they go into their format strings.
			servicePriceView.setText(String.format(
					getString(R.string.txt_price),
					FormatUtil.formatFloatOneDecimal(order.getOriginal_price())));
			reducePriceView.setText(String.format(
					getString(R.string.txt_reduce_price),
					FormatUtil.formatFloatOneDecimal(order.getReduce())));
			totalPriceView.setText(String.format(
					getString(R.string.txt_price),
					FormatUtil.formatFloatOneDecimal(order.getPrice())));
			if (!TextUtils.isEmpty(order.getStore_name())) {
				storeNameView.setText(order.getStore_name());
			}
		}

	}

	/**
	 * Values 1 to 3 must match the cases in handleOrderAction: 1 confirm service, 2 comment, 3 share.
	 */
	private void showOrderStatus(int showType) {
		switch (showType) {
		case 1:
			// Only the confirm step hides the again button; any other show_type value leaves
			// visibility, image and button text unchanged.
			btnAgain.setVisibility(View.GONE);
			statusImageView
					.setImageResource(R.drawable.img_order_status_to_service);
			btnPrimary.setText(R.string.txt_service_completed);
			break;
		case 2:
			btnAgain.setVisibility(View.VISIBLE);
			statusImageView.setImageResource(R.drawable.img_order_status_completed);
			btnPrimary.setText(R.string.txt_to_comment);
			break;
		case 3:
			btnAgain.setVisibility(View.VISIBLE);
			statusImageView.setImageResource(R.drawable.img_order_status_completed);
			btnPrimary.setText(R.string.txt_share_now);
			break;
		}
	}

	/**
	 * Package-visible and final; sends action 101 for the held order, and onRequestResult handles
	 * the result. Nothing is sent without a model.
	 */
	final void requestConfirmService() {
		if (getOrderModel() != null) {
			ServiceRequest.getInstance().sendRequest(context,
					101,
					UserInfoStore.getInstance().getUserId(),
					String.valueOf(getOrderModel().getOrder_id()));
		}
	}

	@Override
	public void onPayPrepared() {
	}

	@Override
	public void onPrepayFailed() {
	}

	@Override
	public void onPaySucceeded() {
	}

	@Override
	public void onPayFailed() {
	}

	@Override
	public void onPayStartFailed() {
	}

	/**
	 * onShareSucceeded is empty like the pay callbacks, so a finished share changes nothing on
	 * this screen.
	 */
	@Override
	public void onShareSucceeded() {
	}

	/**
	 * Action 103 loads the full order. It is called from onCreate and after each 101 result with
	 * data, and it is skipped when no model is held.
	 */
	private void requestOrderDetail() {
		if (getOrderModel() != null) {
			ServiceRequest.getInstance().requestNormalOrderDetail(context,
					103,
					UserInfoStore.getInstance().getUserId(),
					String.valueOf(getOrderModel().getOrder_id()));
		}
	}
}
