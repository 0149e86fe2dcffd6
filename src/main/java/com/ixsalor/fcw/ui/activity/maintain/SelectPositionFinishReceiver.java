package com.ixsalor.fcw.ui.activity.maintain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SelectPositionFinishReceiver extends BroadcastReceiver {
    final SelectPositionActivity activity;

    SelectPositionFinishReceiver(SelectPositionActivity activity1) {
        super();
        activity = activity1;
    }

    /**
     * Any broadcast delivered here triggers closePage; the intent's contents are never read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.closePage();
    }
}
