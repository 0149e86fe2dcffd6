/*
 * Reports a failed order confirmation from OrderRequestManager.confirmOrderInFragment to the
 * fragment that asked for it, rather than to an activity.
 */
package com.ixsalor.fcw.business.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

class ConfirmOrderFragmentErrorListener implements Response.ErrorListener {

	final BaseFragment fragment;
	final int position;
	final OrderRequestManager owner;

	ConfirmOrderFragmentErrorListener(OrderRequestManager owner,
			BaseFragment fragment, int position) {
		this.owner = owner;
		this.fragment = fragment;
		this.position = position;
	}

	/**
	 * Loading is hidden before FAILED is reported with no data and the stored request code.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.hideLoading();
		fragment.onRequestResult(position, Req.Result.FAILED, null);
	}

}
