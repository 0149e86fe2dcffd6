/*
 * Maps the dialog's chosen option to a map app. Option 0 calls openBaiduMap, option 1 calls
 * openAMap, and any other value does nothing.
 */
package com.ixsalor.fcw.ui.activity.store;

import com.ixsalor.fcw.util.DialogUtils;

class RoutePlanOptionListener implements DialogUtils.DialogClickListener {
    final RoutePlanActivity activity;

    RoutePlanOptionListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int option) {
        switch (option) {
            case 0:
                activity.openBaiduMap();
                break;
            case 1:
                activity.openAMap();
                break;
        }
    }
}
