/*
 * Click listener for ViolationOrderConfirmActivity that calls DialogUtils.showDialog with the
 * activity's context on every click, whichever view was clicked.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.view.View;

import com.ixsalor.fcw.util.DialogUtils;

/**
 * "确认下单"界面按钮监听器。
 */
class OrderConfirmClickListener implements
		View.OnClickListener {

	final ViolationOrderConfirmActivity activity;

	OrderConfirmClickListener(ViolationOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showDialog(activity.context);
	}

}
