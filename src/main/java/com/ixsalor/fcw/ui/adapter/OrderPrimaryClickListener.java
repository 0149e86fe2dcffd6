/*
 * Handles the main button of an order row: the order's show type decides the action mode sent to
 * the adapter's listener, 7 for type 2 and 9 for type 1.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.OrderModel;

class OrderPrimaryClickListener implements View.OnClickListener {
	final MaintainOrderAdapter adapter;
	final OrderModel model;

	OrderPrimaryClickListener(MaintainOrderAdapter orderAdapter, OrderModel orderModel) {
		adapter = orderAdapter;
		model = orderModel;
	}

	@Override
	public void onClick(View view) {
		// The type is read from the model at click time; for type 3 or any other value nothing is
		// sent, and the adapter hides this button for type 3.
		if (model.getShow_type() == 2) {
			adapter.listener.onAction(model, 7);
		} else if (model.getShow_type() == 1) {
			adapter.listener.onAction(model, 9);
		}
	}
}
