/*
 * Reacts to a status response by clearing locally stored cars: only a status of 1 triggers
 * deletion of the rows matched by deleteByOnline(1).
 */
package com.ixsalor.fcw.business.request;

import com.android.volley.Response;
import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.dao.CarDao;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.util.LogUtil;

class DeleteDbStatusListener implements Response.Listener<StatusResponse> {
    @Override
    public void onResponse(StatusResponse response) {
        // Any other status leaves the database untouched.
        if (response.getData().getStatus() == 1) {
            LogUtil.logDebug(CommonRequest.TAG, " ---> delete db");
            CarDao.getInstance(KXCApplication.getAppContext()).deleteByOnline(1);
        }
    }
}
