/*
 * On a click, opens the coupon page through ActivityNavigator. It passes the activity's context,
 * the pay URL given at construction and 100 as the last argument.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.view.View;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;

class PayButtonClickListener implements View.OnClickListener {
    final PayActivity activity;
    final String payUrl;

    PayButtonClickListener(PayActivity activity, String payUrl) {
        this.activity = activity;
        this.payUrl = payUrl;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().openCoupon(activity.context, payUrl, 100);
    }
}
