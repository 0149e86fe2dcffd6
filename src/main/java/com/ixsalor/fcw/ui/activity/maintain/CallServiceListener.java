/*
 * Dials a service number when a dialog reports option 1, handing the number to the phone helper
 * with its hyphens stripped; any other option does nothing.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.PhoneUtils;

class CallServiceListener implements DialogUtils.DialogClickListener {
    final MaintainOrderDetailActivity activity;

    CallServiceListener(MaintainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int settingConstant) {
        switch (settingConstant) {
            case 1:
                PhoneUtils.call(activity.context, "400-000-0000".replaceAll("-", ""));
                break;
        }
    }
}
