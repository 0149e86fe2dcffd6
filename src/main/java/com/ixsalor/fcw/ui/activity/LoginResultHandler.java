/*
 * Receives login-screen request results as messages. For what 0, arg1 is the request id and obj is
 * the raw JSON text. The handler clears the requesting flag, parses obj with Gson into an
 * identify-code response and passes it on as a success. A null obj, or any exception while
 * parsing, is reported as a failure with null data.
 */
package com.ixsalor.fcw.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.LoginResponse;
import com.ixsalor.fcw.util.LogUtil;

class LoginResultHandler extends Handler {

	final LoginActivity activity;
	
	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This runs for every message code, not only 0, so any message dismisses a showing
		// progress dialog.
		activity.hideLoading();
		switch (msg.what) {
		case 0:
			activity.setRequesting(false);
			try {
				int reqId = msg.arg1;
				if (msg.obj != null) {
					String result = msg.obj.toString();
					LogUtil.logDebug(LoginActivity.TAG, "Result --> " + result);
					Gson gson = new Gson();
					BaseResponseData respData = gson.fromJson(result, LoginResponse.IdentifyCode.class);
					activity.onRequestResult(reqId, Req.Result.SUCCESS, respData);
				} else {
					activity.onRequestResult(reqId, Req.Result.FAILED, (BaseResponseData) null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Reads msg.arg1 again because reqId is scoped to the try block.
				activity.onRequestResult(msg.arg1, Req.Result.FAILED, (BaseResponseData) null);
			}
			break;
		default:
			break;
		}
	}
	
}
