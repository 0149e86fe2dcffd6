/*
 * Holds the order fields captured when the password dialog is set up. Once a password is entered,
 * it hides the keyboard and sends the pay request with those fields and the password.
 */
package com.ixsalor.fcw.ui.activity.store;

import com.ixsalor.fcw.business.facade.ServiceRequest;
import com.ixsalor.fcw.util.DialogUtils;

class PayPasswordCallback implements DialogUtils.InputCallback {
	final String orderId;
	final String payChannel;
	final String couponCode;
	final String remark;
	final String phone;
	final String addressId;
	final String memo;
	final String token;
	final PayActivity activity;

	PayPasswordCallback(PayActivity activity, String orderId, String payChannel, String couponCode,
			String remark, String phone, String addressId, String memo, String token) {
		this.activity = activity;
		this.orderId = orderId;
		this.payChannel = payChannel;
		this.couponCode = couponCode;
		this.remark = remark;
		this.phone = phone;
		this.addressId = addressId;
		this.memo = memo;
		this.token = token;
	}
	
	@Override
	public void onPasswordEntered(int inputType, String password) {
		activity.hideKeyboard(activity.payListView);
		// payType is read from the activity at the moment the password is entered, not stored at
		// construction. A pay type changed while the dialog is open is therefore the one sent.
		ServiceRequest.getInstance().sendPayRequest(activity.context, orderId,
				activity.payType, payChannel, couponCode, remark, phone, addressId, memo, token,
				password);
	}
}
