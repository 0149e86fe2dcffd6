/*
 * Timer task that calls the activity's loadStoresIfReady; a java.util.Timer runs it on the timer's
 * background thread, not the UI thread.
 */
package com.ixsalor.fcw.ui.activity.store;

import java.util.TimerTask;

class StoreMapTimerTask extends TimerTask {

    final StoreMapActivity activity;

    StoreMapTimerTask(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadStoresIfReady();
    }
}
