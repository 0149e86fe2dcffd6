/*
 * Confirm-button handler for a three-wheel date dialog: it reads the selected year text and the
 * month and day positions, lets DialogUtils.isValidDate decide, and on success passes the date to
 * the callback and closes the dialog.
 */
package com.ixsalor.fcw.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixsalor.fcw.widget.wheel.WheelTextView;
import com.ixsalor.fcw.widget.wheel.WheelView;

final class DateConfirmListener implements View.OnClickListener {
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final Context context;
    final DialogUtils.MaintainDetectListener callback;
    final Dialog dialog;

    DateConfirmListener(WheelView year, WheelView month, WheelView day,
                        Context ctx, DialogUtils.MaintainDetectListener listener, Dialog dlg) {
        yearWheel = year;
        monthWheel = month;
        dayWheel = day;
        context = ctx;
        callback = listener;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        String selectedYear = ((WheelTextView) yearWheel.getSelectedView()).getText().toString();
        String selectedMonth = ((WheelTextView) monthWheel.getSelectedView()).getText().toString();
        String selectedDay = ((WheelTextView) dayWheel.getSelectedView()).getText().toString();

        LogUtil.logDebug(DialogUtils.TAG, "Year: " + selectedYear + "  Month: " + selectedMonth
                + "  Day: " + selectedDay);
        // The year is parsed from the displayed text, so non-numeric text throws
        // NumberFormatException; month and day are zero-based item positions, not their labels.
        if (!DialogUtils.isValidDate(context, Integer.parseInt(selectedYear),
                monthWheel.getSelectedItemPosition(), dayWheel.getSelectedItemPosition())) {
            // On an invalid date the dialog stays open and the callback is not called.
            return;
        }

        callback.onDateSet(Integer.parseInt(selectedYear),
                monthWheel.getSelectedItemPosition(), dayWheel.getSelectedItemPosition());
        dialog.dismiss();
    }
}
