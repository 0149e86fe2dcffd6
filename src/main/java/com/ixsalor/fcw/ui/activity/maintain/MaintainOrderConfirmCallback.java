/*
 * Connects the order confirm dialog to MaintainOrderConfirmActivity so the dialog's result can
 * start submitOrder there.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.util.DialogUtils;

class MaintainOrderConfirmCallback implements DialogUtils.DialogClickListener {
    final MaintainOrderConfirmActivity activity;

    MaintainOrderConfirmCallback(MaintainOrderConfirmActivity maintainOrderConfirmActivity) {
        this.activity = maintainOrderConfirmActivity;
    }

    @Override
    public void onResult(int which) {
        // Only button 1 acts, by calling submitOrder.
        switch (which) {
            case 1:
                activity.submitOrder();
                break;
            // Any other value leaves the order unsubmitted.
            default:
                break;
        }
    }
}
