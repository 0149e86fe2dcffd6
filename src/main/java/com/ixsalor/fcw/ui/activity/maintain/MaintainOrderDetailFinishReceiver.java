package com.ixsalor.fcw.ui.activity.maintain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast delivered here calls closePage on the order detail screen.
 */
class MaintainOrderDetailFinishReceiver extends BroadcastReceiver {
    final MaintainOrderDetailActivity activity;

    MaintainOrderDetailFinishReceiver(MaintainOrderDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.closePage();
    }
}
