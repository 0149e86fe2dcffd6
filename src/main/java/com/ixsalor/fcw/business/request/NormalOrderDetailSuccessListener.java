package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.OrderResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class NormalOrderDetailSuccessListener implements Response.Listener<OrderResponse.NormalOrderDetailResponse> {

	final Context context;
	final int position;
	final OrderRequestManager owner;

	NormalOrderDetailSuccessListener(OrderRequestManager owner, Context context,
			int position) {
		this.owner = owner;
		this.context = context;
		this.position = position;
	}

	@Override
	public void onResponse(OrderResponse.NormalOrderDetailResponse response) {
		((BaseActivity) context).hideLoading();
		((BaseActivity) context).onRequestResult(position,
				Req.Result.SUCCESS, response);
	}

}
