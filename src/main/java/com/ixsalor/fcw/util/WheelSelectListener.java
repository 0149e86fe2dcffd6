/*
 * Selection handler for a wheel that sets the selected entry's text size to 30 and its immediate
 * neighbours to 25, giving a magnified centre.
 */
package com.ixsalor.fcw.util;

import android.view.View;

import com.ixsalor.fcw.widget.wheel.TosAdapterView;
import com.ixsalor.fcw.widget.wheel.WheelTextView;

final class WheelSelectListener implements TosAdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(TosAdapterView<?> parent, View view,
                               int position, long id) {
        ((WheelTextView) view).setTextSize(30);
        // The view's tag holds its child index within the parent as text, which locates the
        // neighbours.
        int center = Integer.parseInt(view.getTag().toString());

        // The bounds checks skip a missing neighbour when the selected child is first or last
        // among the visible children.
        if (center < parent.getChildCount() - 1) {
            ((WheelTextView) parent.getChildAt(center + 1)).setTextSize(25);
        }

        if (center > 0) {
            ((WheelTextView) parent.getChildAt(center - 1)).setTextSize(25);
        }
    }

    @Override
    public void onNothingSelected(TosAdapterView<?> parent) {
    }
}
