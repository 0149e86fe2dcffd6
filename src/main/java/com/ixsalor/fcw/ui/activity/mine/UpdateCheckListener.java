/*
 * Listens for the result of an app update check started from SettingActivity. Status 1 shows an
 * already-latest-version toast; every other status is ignored.
 */
package com.ixsalor.fcw.ui.activity.mine;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.ixsalor.fcw.R;

class UpdateCheckListener implements UmengUpdateListener {
    final SettingActivity activity;

    UpdateCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse updateResponse) {
        switch (status) {
            case 1:
                activity.showToast(activity.getString(R.string.txt_is_latest_version));
                break;
        }
    }
}
