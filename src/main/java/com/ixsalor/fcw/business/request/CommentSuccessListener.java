/*
 * Delivers the status response of a submitted comment to the activity that called
 * OrderRequestManager.commentOrder.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class CommentSuccessListener implements Response.Listener<StatusResponse> {

	final Context context;
	final int position;
	final OrderRequestManager owner;

	CommentSuccessListener(OrderRequestManager owner, Context context,
			int position) {
		this.owner = owner;
		this.context = context;
		this.position = position;
	}

	/**
	 * Loading is hidden first, then onRequestResult receives SUCCESS, the stored request code and
	 * the parsed StatusResponse; a context that is not a BaseActivity makes the cast throw.
	 */
	@Override
	public void onResponse(StatusResponse response) {
		((BaseActivity) context).hideLoading();
		((BaseActivity) context).onRequestResult(position,
				Req.Result.SUCCESS, response);
	}

}
