/*
 * Handles the lottery button of an order row by sending the bound order with action mode 8 to the
 * MaintainOrderAdapter's listener. The adapter attaches this handler only while a listener is set,
 * and the listener is read again at click time.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.OrderModel;

class OrderLotteryClickListener implements View.OnClickListener {
	final MaintainOrderAdapter adapter;
	final OrderModel model;

	OrderLotteryClickListener(MaintainOrderAdapter orderAdapter,
			OrderModel orderModel) {
		adapter = orderAdapter;
		model = orderModel;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onAction(model, 8);
	}
}
