/*
 * Receives the text picked in a DialogUtils text dialog and shows it in the EditCarInfoActivity's
 * provinceText view, using the activity reference passed to its constructor.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.text.TextUtils;

import com.ixsalor.fcw.util.DialogUtils;

class EditCarInputListener implements DialogUtils.DialogTextCallback {
    final EditCarInfoActivity activity;

    EditCarInputListener(EditCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        // Null or empty input leaves the current province text unchanged.
        if (!TextUtils.isEmpty(text)) {
            activity.provinceText.setText(text);
        }
    }
}
