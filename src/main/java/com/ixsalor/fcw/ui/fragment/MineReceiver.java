/*
 * Calls the profile fragment's refreshNoticeBadge on every broadcast it receives; the intent's
 * contents are never read.
 */
package com.ixsalor.fcw.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MineReceiver extends BroadcastReceiver {
    final MineFragment fragment;

    MineReceiver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshNoticeBadge();
    }
}
