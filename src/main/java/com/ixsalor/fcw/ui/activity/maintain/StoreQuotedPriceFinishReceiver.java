/*
 * Lets a broadcast close the store quotes screen. StoreQuotedPriceActivity registers it for the
 * finish.activity action in onCreate.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast delivered here calls closePage on the quotes screen.
 */
class StoreQuotedPriceFinishReceiver extends BroadcastReceiver {
    final StoreQuotedPriceActivity activity;

    StoreQuotedPriceFinishReceiver(StoreQuotedPriceActivity quotedPriceActivity) {
        this.activity = quotedPriceActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.closePage();
    }
}
