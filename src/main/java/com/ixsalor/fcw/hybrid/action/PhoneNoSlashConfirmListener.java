/*
 * Dialog listener used when the number yields a single split entry. On result 1 it dials the whole
 * stored string with its hyphens stripped, so "12-34" becomes "1234"; other results do nothing.
 */
package com.ixsalor.fcw.hybrid.action;

import android.content.Context;

import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.PhoneUtils;

class PhoneNoSlashConfirmListener implements DialogUtils.DialogClickListener {

    final PhoneAction phoneAction;
    final Context context;
    final String phoneNumber;

    PhoneNoSlashConfirmListener(PhoneAction phoneAction, Context context, String phoneNumber){
        this.phoneAction = phoneAction;
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(int which) {
        switch (which) {
            case 1:
                // replaceAll treats "-" as a regular expression, and here it matches only the
                // literal hyphen.
                PhoneUtils.callPhone(context,
                        phoneNumber.replaceAll("-", ""));
                break;

            default:
                break;
        }
    }
}
