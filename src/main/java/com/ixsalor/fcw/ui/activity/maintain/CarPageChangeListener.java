/*
 * Keeps the detect screen's selectedCar in step with the car pager. Each page selection looks up
 * the car at that index in the adapter's items; scrolling callbacks are ignored.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.support.v4.view.ViewPager;

import com.ixsalor.fcw.model.viewmodel.MyCarModel;

class CarPageChangeListener implements ViewPager.OnPageChangeListener {
    final MaintainDetectActivity activity;

    CarPageChangeListener(MaintainDetectActivity maintainDetectActivity) {
        activity = maintainDetectActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Relies on the pager's page index matching the adapter item index.
        activity.selectedCar = (MyCarModel) activity.carAdapter.getItems().get(arg0);
    }
}
