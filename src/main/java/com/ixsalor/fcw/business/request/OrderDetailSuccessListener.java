package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.OrderResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class OrderDetailSuccessListener implements Response.Listener<OrderResponse.OrderDetailResponse> {

	final Context context;
	final int position;
	final OrderRequestManager owner;

	OrderDetailSuccessListener(OrderRequestManager owner, Context context,
			int position) {
		this.owner = owner;
		this.context = context;
		this.position = position;
	}

	@Override
	public void onResponse(OrderResponse.OrderDetailResponse response) {
		((BaseActivity) context).hideLoading();
		((BaseActivity) context).onRequestResult(position,
				Req.Result.SUCCESS, response);
	}

}
