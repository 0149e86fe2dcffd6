/*
 * On click, reports result 4 to the callback and then dismisses the dialog, so the callback runs
 * while the dialog is still showing.
 */
package com.ixsalor.fcw.util;

import android.app.Dialog;
import android.view.View;

final class FourResultClickListener implements View.OnClickListener {
    final DialogUtils.DialogClickListener callback;
    final Dialog dialog;

    FourResultClickListener(DialogUtils.DialogClickListener listener, Dialog dlg) {
        callback = listener;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        callback.onResult(4);
        dialog.dismiss();
    }
}
