/*
 * Delivers the PayResponse.WXPay reply of OrderRequestManager.createWXPayOrder to the calling
 * activity as a SUCCESS result.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class WXPayOrderSuccessListener implements Response.Listener<PayResponse.WXPay> {

	final Context context;
	final int position;
	final OrderRequestManager owner;

	WXPayOrderSuccessListener(OrderRequestManager owner, Context context,
			int position) {
		this.owner = owner;
		this.context = context;
		this.position = position;
	}

	/**
	 * Hides the creating-order progress first, then passes the stored request code and the parsed
	 * reply; the cast requires a BaseActivity context.
	 */
	@Override
	public void onResponse(PayResponse.WXPay response) {
		((BaseActivity) context).hideLoading();
		((BaseActivity) context).onRequestResult(position,
				Req.Result.SUCCESS, response);
	}

}
