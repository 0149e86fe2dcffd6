/*
 * Keeps PayActivity.selectedCar in step with the car pager. Each page selection looks up the car
 * at that position in the adapter's list and casts it to MyCarModel. The two scroll callbacks do
 * nothing.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.support.v4.view.ViewPager;

import com.ixsalor.fcw.model.viewmodel.MyCarModel;

class PayPageChangeListener implements ViewPager.OnPageChangeListener {
	final PayActivity activity;
	PayPageChangeListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		/** Do nothing. */
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		/** Do nothing. */
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectedCar = (MyCarModel) activity.carAdapter.getCarList().get(position);
	}
}
