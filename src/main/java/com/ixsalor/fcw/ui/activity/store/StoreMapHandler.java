/*
 * Handler subclass that keeps a reference to the store map activity and adds no message handling.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.os.Handler;

class StoreMapHandler extends Handler {

    final StoreMapActivity activity;

    StoreMapHandler(StoreMapActivity activity) {
        this.activity = activity;
    }

}
