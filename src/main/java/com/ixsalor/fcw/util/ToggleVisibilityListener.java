/*
 * On click, makes the first image visible and the second invisible, reports result 0 to the
 * callback, then dismisses the dialog.
 */
package com.ixsalor.fcw.util;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

final class ToggleVisibilityListener implements View.OnClickListener {
    final ImageView showView;
    final ImageView hideView;
    final DialogUtils.DialogClickListener callback;
    final Dialog dialog;

    ToggleVisibilityListener(ImageView visibleView, ImageView hiddenView,
                             DialogUtils.DialogClickListener listener, Dialog dlg) {
        showView = visibleView;
        hideView = hiddenView;
        callback = listener;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        showView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hidden image's layout space, unlike GONE.
        hideView.setVisibility(View.INVISIBLE);
        callback.onResult(0);
        dialog.dismiss();
    }
}
