/*
 * Lets a broadcast close the detect result screen by holding a reference to that activity.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast delivered here calls closePage on the detect result screen.
 */
class MaintainDetectResultFinishReceiver extends BroadcastReceiver {
    final MaintainDetectResultActivity activity;

    MaintainDetectResultFinishReceiver(MaintainDetectResultActivity detectResultActivity) {
        this.activity = detectResultActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.closePage();
    }
}
