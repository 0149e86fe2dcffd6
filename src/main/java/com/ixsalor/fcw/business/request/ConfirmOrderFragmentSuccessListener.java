/*
 * Passes the status response of an order confirmation from
 * OrderRequestManager.confirmOrderInFragment to the requesting fragment.
 */
package com.ixsalor.fcw.business.request;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

class ConfirmOrderFragmentSuccessListener implements Response.Listener<StatusResponse> {

	final BaseFragment fragment;
	final int position;
	final OrderRequestManager owner;

	ConfirmOrderFragmentSuccessListener(OrderRequestManager owner,
			BaseFragment fragment, int position) {
		this.owner = owner;
		this.fragment = fragment;
		this.position = position;
	}

	/**
	 * Hides the fragment's loading state first, then reports SUCCESS with the request code kept in
	 * position so the fragment can match the reply to its request.
	 */
	@Override
	public void onResponse(StatusResponse response) {
		fragment.hideLoading();
		fragment.onRequestResult(position, Req.Result.SUCCESS, response);
	}

}
