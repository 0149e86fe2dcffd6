/*
 * Handles the choice from a DialogUtils dialog shown by the pay activity: choice 1 opens the mine
 * notice page through ActivityNavigator, and 0 or any other value does nothing.
 */
package com.ixsalor.fcw.ui.activity.base;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.util.DialogUtils;

class PayChoiceListener implements DialogUtils.DialogClickListener {

    final BasePayShareActivity activity;

    PayChoiceListener(BasePayShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int which) {
        switch (which) {
            case 0:
                break;
            case 1:
                ActivityNavigator.getInstance().openMineNotice(activity);
                break;
        }
    }
}
