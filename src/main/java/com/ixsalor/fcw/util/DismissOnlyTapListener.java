/*
 * Closes the given dialog on click without reporting any result to a callback.
 */
package com.ixsalor.fcw.util;

import android.app.Dialog;
import android.view.View;

final class DismissOnlyTapListener implements View.OnClickListener {
    final Dialog dialog;

    DismissOnlyTapListener(Dialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
