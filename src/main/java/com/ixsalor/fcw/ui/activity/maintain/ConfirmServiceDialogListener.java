package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.util.DialogUtils;

class ConfirmServiceDialogListener implements DialogUtils.DialogClickListener {
    final MaintainOrderDetailActivity activity;

    ConfirmServiceDialogListener(MaintainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int which) {
        // Only option 0 acts, by calling requestConfirmService on the activity; every other option is
        // ignored.
        switch (which) {
            case 0:
                activity.requestConfirmService();
                break;
        }
    }
}
