/*
 * Dials the hard-coded service number when dialog button 1 is chosen; every other button does
 * nothing here.
 */
package com.ixsalor.fcw.ui.fragment;

import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.PhoneUtils;

class MinePhoneDialogListener implements DialogUtils.DialogClickListener {
    final MineFragment fragment;

    MinePhoneDialogListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int button) {
        switch (button) {
            case 1:
                // The dashes are stripped first, so only the digits reach callPhone.
                PhoneUtils.callPhone(fragment.getActivity(), "400-555-0100".replaceAll("-", ""));
                break;

            default:
                break;
        }
    }
}
