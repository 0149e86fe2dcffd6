/*
 * Runs on the Timer's background thread once per period and passes each tick to the UI thread, or
 * stops the countdown if no activity is bound.
 */
package com.ixsalor.fcw.util;

import java.util.TimerTask;

final class CountDownTask extends TimerTask {
    @Override
    public void run() {
        if (IdentifyCodeCountdown.activity == null) {
            IdentifyCodeCountdown.stop();
            return;
        }
        IdentifyCodeCountdown.activity.runOnUiThread(new CountDownTick(this));
    }
}
