/*
 * Runnable that PhoneAction posts for a fragment activity. On the UI thread it passes the
 * activity, as the Context, and the non-empty number to dialPhone.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;

class PhoneCallFragmentRunnable implements Runnable {

    final PhoneAction phoneAction;
    final BaseFragmentActivity activity;
    final String phoneNumber;

    PhoneCallFragmentRunnable(final PhoneAction phoneAction,final BaseFragmentActivity activity,final String phoneNumber){
        this.phoneAction = phoneAction;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }
    @Override
    public void run() {
        phoneAction.dialPhone(activity,phoneNumber);
    }

}
