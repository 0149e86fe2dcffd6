/*
 * Forwards a tap on a car-type group header to CarBrandSelectedActivity.dispatchToggleSubType,
 * along with that group's InnerCarType and index.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixsalor.fcw.model.viewmodel.CarType;

class CarTypeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CarBrandSelectedActivity activity;

    CarTypeGroupClickListener(CarBrandSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        CarBrandSelectedActivity.dispatchToggleSubType(activity, (CarType.InnerCarType) activity.subTypeAdapter.getTypes().get(i), i);
        // Returning false lets the ExpandableListView still run its default expand or collapse for
        // the group.
        return false;
    }
}
