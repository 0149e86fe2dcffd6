/*
 * Scrolls the brand list to the first row of the section for a letter picked on the SideBar.
 */
package com.ixsalor.fcw.ui.activity.car;

import com.ixsalor.fcw.widget.indexlist.SideBar;

class CarBrandLetterListener implements SideBar.OnLetterChangedListener {
    final CarBrandSelectedActivity activity;

    CarBrandLetterListener(CarBrandSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        // Only the first character of the letter is used, and -1 means no section matches, so the
        // list stays where it is.
        int position = activity.brandAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.brandListView.setSelection(position);
        }
    }
}
