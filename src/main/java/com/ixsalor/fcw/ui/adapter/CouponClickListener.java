/*
 * Relays a coupon row's use-button click to the adapter's listener, passing the coupon captured
 * when the row was bound.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.CouponModel;

class CouponClickListener implements View.OnClickListener {
	
	final CouponAdapter adapter;
	
	final CouponModel coupon;
	
	CouponClickListener(CouponAdapter adapter, CouponModel model) {
		this.adapter = adapter;
		this.coupon = model;
	}

	@Override
	public void onClick(View v) {
		// The listener is read on each click, and while it is null the click does nothing.
		if (adapter.listener != null) {
			adapter.listener.onCouponSelected(coupon);
		}
	}
	
}
