/*
 * Turns a failed comment submission from OrderRequestManager.commentOrder into a FAILED result on
 * the calling activity.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

class CommentErrorListener implements Response.ErrorListener {

	final Context context;
	final int position;
	final OrderRequestManager owner;

	CommentErrorListener(OrderRequestManager owner, Context context,
			int position) {
		this.owner = owner;
		this.context = context;
		this.position = position;
	}

	/**
	 * Closes the loading state before reporting, so the screen is not left blocked; the context
	 * must be a BaseActivity, and the VolleyError is not passed on.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		((BaseActivity) context).hideLoading();
		((BaseActivity) context).onRequestResult(position,
				Req.Result.FAILED, (BaseResponseData) null);
	}

}
