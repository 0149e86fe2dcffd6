/*
 * Handles messages posted to ViolationRecordActivity's handler, and every message first hides the
 * loading indicator. Message 0 carries the violation query result, with the request code in arg1
 * and the JSON text in obj. Message 1 hides the select-all view and footer, and message 2 shows
 * them and recomputes the total.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse;
import com.ixsalor.fcw.util.LogUtil;

class RecordHandler extends Handler {

	final ViolationRecordActivity activity;

	RecordHandler(ViolationRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This runs for the page-change messages 1 and 2 too, although they never showed progress.
		activity.hideLoading();
		switch (msg.what) {
		// 违章记录查询结果
		case 0: {
			try {
				int requestCode = msg.arg1;
				if (msg.obj != null) {
					String msgString = msg.obj.toString();
					LogUtil.logDebug(ViolationRecordActivity.TAG, "Result --> " + msgString);
					ViolationResponse.ViolationRecord record = new Gson().fromJson(msgString,
							ViolationResponse.ViolationRecord.class);
					activity.onResponse(requestCode, Req.Result.SUCCESS,
							record);
				} else {
					// A null obj is reported as FAILED with no data, so onResponse's result check
					// handles the error.
					activity.onResponse(requestCode, Req.Result.FAILED,
							null);
				}
			} catch (Exception e) {
				// A parse or callback exception is printed and dropped, and no FAILED response
				// follows it.
				e.printStackTrace();
			}
			break;
		}
		case 1:
			activity.selectAllView.setVisibility(View.GONE);
			activity.footerLayout.setVisibility(View.GONE);
			break;
		case 2:
			activity.selectAllView.setVisibility(View.VISIBLE);
			activity.footerLayout.setVisibility(View.VISIBLE);
			activity.updateTotalFee();
			break;
		default:
			break;
		}
	}

}
