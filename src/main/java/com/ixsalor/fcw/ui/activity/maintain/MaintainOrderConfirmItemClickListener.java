/*
 * Opens the product list screen for the order being confirmed when a row is tapped. The position
 * is not read: every row opens the same list built from maintainModel's product JSON.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;

class MaintainOrderConfirmItemClickListener implements AdapterView.OnItemClickListener {
    final MaintainOrderConfirmActivity activity;

    MaintainOrderConfirmItemClickListener(MaintainOrderConfirmActivity maintainOrderConfirmActivity) {
        this.activity = maintainOrderConfirmActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Does nothing when maintainModel is null or its product JSON is empty.
        if (!(activity.maintainModel == null || TextUtils.isEmpty(activity.maintainModel.getProductJson()))) {
            ActivityNavigator.getInstance().openMaintainProductList(activity.context, activity.maintainModel.getProductJson());
        }
    }
}
