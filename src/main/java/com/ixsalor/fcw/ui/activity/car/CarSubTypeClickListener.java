/*
 * Handles a tap on a model-year entry in the expandable sub-type list. It records the chosen ids
 * on the activity and packs them, with the earlier brand and type choices, into a result Intent.
 * Then it closes the page.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixsalor.fcw.model.viewmodel.CarType;

class CarSubTypeClickListener implements ExpandableListView.OnChildClickListener {
    final CarBrandSelectedActivity activity;

    CarSubTypeClickListener(CarBrandSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        // groupPosition picks the InnerCarType and childPosition picks the CarSubType inside that
        // type's list.
        CarType.InnerCarType.CarSubType carSubType = (CarType.InnerCarType.CarSubType)
                ((CarType.InnerCarType) activity.subTypeAdapter.getTypes().get(groupPosition)).
                getList().get(childPosition);
        // 以下变量用于保存用户选择的信息
        activity.selectedGroup = carSubType.getType_id();
        activity.selectedChild = carSubType.getPin_info_id();
        // Appends to the name already built from earlier choices, so a year of 2015 and an output
        // of "1.6L" add "2015年1.6L".
        activity.selectedNames.append(carSubType.getYear() + "年" + carSubType.getOutput());
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // 添加进内部传递
        bundle.putInt("car_brand_id", activity.pinId);
        bundle.putInt("car_type_id", activity.selectedPId);
        bundle.putInt("car_style_id", activity.selectedGroup);
        bundle.putInt("car_pin_info_id", activity.selectedChild);
        bundle.putString("name", activity.selectedNames.toString());
        bundle.putString("currentImg", activity.pinTitle);
        data.putExtras(bundle);
        // The result is set before closePage so that the calling screen receives RESULT_OK with
        // these extras.
        activity.setResult(Activity.RESULT_OK, data);
        activity.closePage();
        // Returning false reports the child click as not consumed by this handler.
        return false;
    }
}
