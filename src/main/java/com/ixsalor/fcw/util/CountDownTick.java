/*
 * Performs one countdown step on the UI thread using IdentifyCodeCountdown's static state: it
 * shows or reports the seconds left and decrements them, or at zero restores the button or calls
 * the callback, then stops the countdown.
 */
package com.ixsalor.fcw.util;

import com.ixsalor.fcw.R;

class CountDownTick implements Runnable {
    final CountDownTask task;

    CountDownTick(CountDownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Starting from 60, the tick at 0 s shows 60, the tick at 59 s shows 1, and the tick at 60
        // s finds 0 and finishes.
        if (IdentifyCodeCountdown.remaining <= 0) {
            if (IdentifyCodeCountdown.callback != null) {
                IdentifyCodeCountdown.callback.onFinish();
            } else if (IdentifyCodeCountdown.button != null) {
                IdentifyCodeCountdown.button.setEnabled(true);
                IdentifyCodeCountdown.button.setText(IdentifyCodeCountdown.activity
                        .getString(R.string.txt_get_identify_code));
            }
            if (IdentifyCodeCountdown.finishListener != null) {
                IdentifyCodeCountdown.finishListener.onFinish();
            }
            IdentifyCodeCountdown.stop();
        } else {
            // A bound callback takes precedence, and the button is updated only when no callback
            // is set.
            if (IdentifyCodeCountdown.callback != null) {
                IdentifyCodeCountdown.callback.onTick(IdentifyCodeCountdown.remaining);
            } else if (IdentifyCodeCountdown.button != null) {
                if (IdentifyCodeCountdown.button.isEnabled()) {
                    IdentifyCodeCountdown.button.setEnabled(false);
                }
                IdentifyCodeCountdown.button.setText(IdentifyCodeCountdown.remaining
                        + IdentifyCodeCountdown.activity.getString(R.string.txt_get_identify_code_second));
            }
            IdentifyCodeCountdown.remaining--;
        }
    }
}
