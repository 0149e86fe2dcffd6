/*
 * Reports a tap on an order row's button to the owning adapter's listener, sending tag 9 for
 * show_type 1 and tag 7 for show_type 2; other types send nothing.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.OrderModel;

class OrderClickListener implements View.OnClickListener{
	final OrderAdapter owner;
	final OrderModel order;

	 OrderClickListener(OrderAdapter adapter,OrderModel model) {
		owner = adapter;
		order =model;
	}


	@Override
	public void onClick(View v) {
		if(order.getShow_type() == 1){
			owner.listener.onOrderClick(order, 9);
		}else if(order.getShow_type() ==2){
			owner.listener.onOrderClick(order, 7);
		}
	}

}
