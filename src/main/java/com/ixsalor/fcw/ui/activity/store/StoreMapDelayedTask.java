/*
 * Runnable that refreshes the store list when the activity is not following the user's location;
 * otherwise it skips this refresh and clears the flag, so the next run refreshes.
 */
package com.ixsalor.fcw.ui.activity.store;

class StoreMapDelayedTask implements Runnable {

    final StoreMapActivity activity;

    StoreMapDelayedTask(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.followLocation) {
            activity.requestStoreList();
        } else {
            activity.followLocation = false;
        }
    }
}
