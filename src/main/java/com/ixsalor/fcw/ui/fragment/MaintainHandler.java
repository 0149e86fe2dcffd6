/*
 * Handler with no message handling of its own; handleMessage never reads the fragment reference it
 * keeps.
 */
package com.ixsalor.fcw.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MaintainHandler extends Handler {
    final MaintainOrderFragment fragment;

    MaintainHandler(MaintainOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
