/*
 * Selection handler for a month wheel: it enlarges the selected entry and shrinks its neighbours.
 * It then refills the bound adapter with DialogUtils.getDaysInMonth for the new month position,
 * skipping refills for selections that follow one another within 100 ms.
 */
package com.ixsalor.fcw.util;

import android.view.View;

import com.ixsalor.fcw.ui.adapter.WheelAdapter;
import com.ixsalor.fcw.widget.wheel.TosAdapterView;
import com.ixsalor.fcw.widget.wheel.WheelTextView;
import com.ixsalor.fcw.widget.wheel.WheelView;

final class MonthWheelListener implements TosAdapterView.OnItemSelectedListener {
    long lastClickTime;
    long minIntervalMs;
    final WheelView wheel;
    final WheelAdapter adapter;

    MonthWheelListener(WheelView wheelView, WheelAdapter wheelAdapter) {
        lastClickTime = 0L;
        minIntervalMs = 100L;
        wheel = wheelView;
        adapter = wheelAdapter;
    }

    @Override
    public void onItemSelected(TosAdapterView<?> parent, View view,
                               int position, long id) {
        ((WheelTextView) view).setTextSize(30);
        // The view's tag holds its child index within the parent as text, which is used to find
        // the two neighbours.
        int center = Integer.parseInt(view.getTag().toString());

        if (center < parent.getChildCount() - 1) {
            ((WheelTextView) parent.getChildAt(center + 1)).setTextSize(25);
        }

        if (center > 0) {
            ((WheelTextView) parent.getChildAt(center - 1)).setTextSize(25);
        }

        int currentMonth = wheel.getSelectedItemPosition();
        LogUtil.logDebug(DialogUtils.TAG, " Month ---> " + currentMonth
                + "  interval --> " + (System.currentTimeMillis() - lastClickTime));
        // lastClickTime is updated on every call, so selections at 0, 50 and 120 ms refill only at
        // 0, because each later gap is under 100 ms.
        if (System.currentTimeMillis() - lastClickTime > minIntervalMs) {
            adapter.setItems(DialogUtils.getDaysInMonth(currentMonth));
        }
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void onNothingSelected(TosAdapterView<?> parent) {
    }
}
