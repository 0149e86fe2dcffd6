/*
 * On click, reports result 1 to the callback, then dismisses the dialog; the callback therefore
 * runs before the dialog closes.
 */
package com.ixsalor.fcw.util;

import android.app.Dialog;
import android.view.View;

final class OneResultTapListener implements View.OnClickListener {
    final DialogUtils.DialogClickListener callback;
    final Dialog dialog;

    OneResultTapListener(DialogUtils.DialogClickListener listener, Dialog dlg) {
        callback = listener;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        callback.onResult(1);
        dialog.dismiss();
    }
}
