/*
 * Dialog listener used when the number string splits into more than one entry. On result 1 it
 * dials the first entry with its hyphens removed, and it ignores any other result.
 */
package com.ixsalor.fcw.hybrid.action;

import android.content.Context;

import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.PhoneUtils;

class PhoneCallConfirmListener implements DialogUtils.DialogClickListener{

    final PhoneAction phoneAction;
    final Context context;
    final String[] numbers;
    PhoneCallConfirmListener(final PhoneAction phoneAction,final Context context,final String[] numbers){
        this.phoneAction = phoneAction;
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public void onResult(int which) {
        switch (which) {
            case 1:
                // For numbers[0] "12-34" this dials "1234"; no later entry of numbers is dialled.
                PhoneUtils.callPhone(context,
                        numbers[0].replaceAll("-", ""));
                break;

            default:
                break;
        }
    }
}
