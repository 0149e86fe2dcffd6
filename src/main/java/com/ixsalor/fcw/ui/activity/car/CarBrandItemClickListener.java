/*
 * Forwards a tap on a brand row to CarBrandSelectedActivity.dispatchShowSubTypes, along with the
 * CarBrand at that position.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.model.viewmodel.CarBrand;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrandSelectedActivity activity;

    CarBrandItemClickListener(CarBrandSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped index i is used as-is to index the brand adapter's data list.
        CarBrandSelectedActivity.dispatchShowSubTypes(activity, (CarBrand) activity.brandAdapter.getDataList().get(i));
    }
}
