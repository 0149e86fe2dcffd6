/*
 * Receives messages posted for UserInfoActivity, such as avatar-upload results, on the looper it
 * was bound to. Only what 0 is handled, with arg1 taken as the job id.
 */
package com.ixsalor.fcw.ui.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.util.LogUtil;

class ResultHandler extends Handler {
    final UserInfoActivity activity;

    ResultHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                try {
                    int jobId = msg.arg1;
                    // A null payload is reported to the activity as FAILED with no data for that
                    // job id.
                    if (msg.obj == null) {
                        activity.onRequestResult(jobId, Req.Result.FAILED, (BaseResponseData) null);
                    } else {
                        // A non-null payload is only turned into text and logged; the activity is
                        // not called.
                        String result = msg.obj.toString();
                        LogUtil.logDebug(UserInfoActivity.TAG, "Result --> " + result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
