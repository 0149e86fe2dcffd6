/*
 * Updates the gallery counter on each page selection. The position is zero-based, so pos 2 of 5
 * pages shows "3/5". Scroll callbacks are ignored.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.support.v4.view.ViewPager;

class StoreGalleryPageListener implements ViewPager.OnPageChangeListener {
    final StoreGalleryActivity activity;

    StoreGalleryPageListener(StoreGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        activity.countView.setText((pos + 1) + "/" + activity.adapter.getCount());
    }
}
