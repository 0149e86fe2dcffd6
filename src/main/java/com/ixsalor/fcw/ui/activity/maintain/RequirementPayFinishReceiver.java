package com.ixsalor.fcw.ui.activity.maintain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RequirementPayFinishReceiver extends BroadcastReceiver {
    final MaintainRequirementPayActivity activity;

    RequirementPayFinishReceiver(MaintainRequirementPayActivity activity1) {
        super();
        activity = activity1;
    }

    /**
     * Any broadcast delivered here triggers closePage; the intent's action and extras are never
     * read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.closePage();
    }
}
