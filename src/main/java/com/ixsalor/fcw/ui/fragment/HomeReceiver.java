/*
 * Calls the home fragment's initNotice on every broadcast it receives; the intent's action and
 * extras are never read.
 */
package com.ixsalor.fcw.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.initNotice();
    }
}
