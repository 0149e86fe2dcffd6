/*
 * Handles a successful order-list request by making the fragment reload its data, then passing the
 * parsed MyOrder response to it as a SUCCESS result.
 */
package com.ixsalor.fcw.business.request;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.OrderResponse;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

class OrderListSuccessListener implements Response.Listener<OrderResponse.MyOrder> {

	final BaseFragment fragment;
	final int position;
	final OrderRequestManager owner;

	OrderListSuccessListener(OrderRequestManager owner, BaseFragment fragment,
			int position) {
		this.owner = owner;
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onResponse(OrderResponse.MyOrder response) {
		// Reload runs before the result is delivered, in the same order as the matching error
		// listener.
		fragment.reloadData();
		fragment.onRequestResult(position, Req.Result.SUCCESS, response);
	}

}
