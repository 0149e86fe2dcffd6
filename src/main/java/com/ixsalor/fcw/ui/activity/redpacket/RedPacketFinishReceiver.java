package com.ixsalor.fcw.ui.activity.redpacket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast it receives makes the owning MyRedPacketActivity run closePage, and the intent
 * contents are ignored.
 */
class RedPacketFinishReceiver extends BroadcastReceiver {
    final MyRedPacketActivity activity;

    RedPacketFinishReceiver(MyRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.closePage();
    }
}
