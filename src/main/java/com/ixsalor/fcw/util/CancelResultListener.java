/*
 * Reports result -1 to the stored DialogUtils.DialogClickListener whenever the attached dialog is
 * cancelled, for example by the back key, rather than closed by a button.
 */
package com.ixsalor.fcw.util;

import android.content.DialogInterface;

final class CancelResultListener implements DialogInterface.OnCancelListener {
    final DialogUtils.DialogClickListener callback;

    CancelResultListener(DialogUtils.DialogClickListener listener) {
        callback = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onResult(-1);
    }
}
