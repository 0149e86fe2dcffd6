/*
 * Forwards the year, month and day picked in a date dialog, unchanged, to showBuyTime on the
 * detect screen.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.util.DialogUtils;

class BuyTimeSetListener implements DialogUtils.MaintainDetectListener {
    final MaintainDetectActivity activity;

    BuyTimeSetListener(MaintainDetectActivity maintainDetectActivity) {
        this.activity = maintainDetectActivity;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        activity.showBuyTime(year, month, day);
    }
}
