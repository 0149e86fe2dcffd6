/*
 * Runnable that asks the store map activity to request its store list whenever it is run.
 */
package com.ixsalor.fcw.ui.activity.store;

class StoreMapTask implements Runnable {

    final StoreMapActivity activity;

    StoreMapTask(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestStoreList();
    }
}
