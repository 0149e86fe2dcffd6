package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.util.DialogUtils;

class OrderRefreshListener implements DialogUtils.DialogClickListener {
    final MaintainOrderDetailActivity activity;

    OrderRefreshListener(MaintainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int settingConstant) {
        // Only option 0 acts, by calling requestConfirmService on the activity; every other option is
        // ignored.
        switch (settingConstant) {
            case 0:
                activity.requestConfirmService();
                break;
        }
    }
}
