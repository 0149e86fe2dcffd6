/*
 * Shows the summary of a finished trade for the order passed in the intent under OrderModel.TAG,
 * with share, comment and done actions. onCreate finds the views, wires the clicks and sets the
 * header (right-hand text, no back button, completed title). It then fills the text views from the
 * order and registers a TradeCompletedReceiver for "order.relative". Tapping the right-hand text
 * sends an order-relative broadcast with 2 and closes the page. The comment button opens the
 * comment screen with this order.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.ui.activity.base.BasePayShareActivity;

/**
 * 交易完成
 *
 */
public class TradeCompletedActivity extends BasePayShareActivity {
	private TextView storeNameView;

	private TextView serviceNameView;

	private TextView orderIdView;

	private TextView ctimeView;

	private TextView tradeTimeView;

	private TextView carNoView;

	private Button shareButton, commentButton;

	/**
	 * Null until showOrderFromIntent runs, and still null if the intent had no order; the comment
	 * button passes it on as it is.
	 */
	private OrderModel order;

	public OrderModel getOrder() {
		// Returns the order read from the intent in showOrderFromIntent, or null if that extra was absent.
		return order;
	}

	public void setOrder(OrderModel order) {
		this.order = order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// showOrderFromIntent must run after initViews, because it writes into the text views found there.
		initData();
		initViews();
		initListeners();

		setRightText(R.string.txt_complete);
		hideBackButton();
		setPageState(R.string.txt_trade_completed);

		showOrderFromIntent();

		// 注册BroadcastReceiver
		registerReceiverWithFilter(new TradeCompletedReceiver(this),
				new IntentFilter("order.relative"));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		storeNameView = (TextView) findViewById(R.id.tv_store_name);
		serviceNameView = (TextView) findViewById(R.id.tv_service_name);
		orderIdView = (TextView) findViewById(R.id.tv_order_id);
		ctimeView = (TextView) findViewById(R.id.tv_ctime);
		tradeTimeView = (TextView) findViewById(R.id.tv_trade_time);
		carNoView = (TextView) findViewById(R.id.tv_car_no);
		shareButton = (Button) findViewById(R.id.btn_share);
		commentButton = (Button) findViewById(R.id.btn_comment);
	}

	@Override
	protected void initListeners() {
		shareButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_trade_completed;
	}

	@Override
	public void onRequestResult(int requestType, Req.Result result,
			BaseResponseData responseData) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			BroadcastSender.getInstance().sendOrderRelative(context, 2);
			closePage();
			break;

		case R.id.btn_share:
			// The cast selects the ShareModel overload for the null argument.
			showShareDialog((ShareModel) null);
			break;

		case R.id.btn_comment:
			ActivityNavigator.getInstance()
					.openCommentService(context, getOrder());
			break;

		default:
			break;
		}
	}

	private void showOrderFromIntent() {
		Intent data = getIntent();
		// The extra is cast straight to OrderModel; when it is absent, every text view keeps its
		// layout default.
		setOrder((OrderModel) data.getSerializableExtra(OrderModel.TAG));

		if (order != null) {
			// String.valueOf turns the order id into text so it fills the order_no pattern.
			orderIdView.setText(String.format(getString(R.string.order_no),
					String.valueOf(order.getOrder_id())));
			ctimeView.setText(String.format(getString(R.string.order_ctime),
					order.getCtime()));

			// A null or empty field leaves its view untouched rather than writing the pattern with
			// no value.
			if (!TextUtils.isEmpty(order.getCar_name())) {
				carNoView.setText(String.format(
						getString(R.string.txt_service_car),
						order.getCar_name()));
			}

			if (!TextUtils.isEmpty(order.getStore_name())) {
				storeNameView.setText(String.format(
						getString(R.string.txt_store), order.getStore_name()));
			}

			if (!TextUtils.isEmpty(order.getService_name())) { // 服务名称
				serviceNameView.setText(String.format(
						getString(R.string.txt_service),
						order.getService_name()));
			}

			// Trade time is the only field that hides its row when missing; it also clears the
			// text, so no stale value or bare label shows.
			if (!TextUtils.isEmpty(order.getService_time())) {
				tradeTimeView.setVisibility(View.VISIBLE);
				tradeTimeView.setText(String.format(
						getString(R.string.txt_trade_time),
						order.getService_time()));
			} else {
				tradeTimeView.setVisibility(View.GONE);
				tradeTimeView.setText("");
			}
		}
	}

	@Override
	public void onShareSucceeded() {

	}

	@Override
	public void onPrepayFailed() {

	}

	@Override
	public void onPayPrepared() {

	}

	@Override
	public void onPayStartFailed() {

	}

	@Override
	public void onPayFailed() {

	}

	@Override
	public void onPaySucceeded() {

	}
}
