package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;

/**
 * Shared by the request classes: the log tag and the listener that hands a result to the screen
 * that sent the request.
 */
class CommonRequest {

	static final String TAG = CommonRequest.class.getSimpleName();

	/**
	 * Hands the response (or a failure with null data) to the screen: onResponse on a
	 * BaseFragmentActivity, onRequestResult on a BaseActivity.
	 */
	static class ScreenListener<T extends BaseResponseData> implements Response.Listener<T>,
			Response.ErrorListener {
		final Context context;
		final int requestCode;

		ScreenListener(Context context, int requestCode) {
			this.context = context;
			this.requestCode = requestCode;
		}

		@Override
		public void onResponse(T response) {
			deliver(Req.Result.SUCCESS, response);
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			deliver(Req.Result.FAILED, null);
		}

		private void deliver(Req.Result result, BaseResponseData data) {
			if (context instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) context).hideLoading();
				((BaseFragmentActivity) context).onResponse(requestCode, result, data);
			} else {
				((BaseActivity) context).hideLoading();
				((BaseActivity) context).onRequestResult(requestCode, result, data);
			}
		}
	}
}
