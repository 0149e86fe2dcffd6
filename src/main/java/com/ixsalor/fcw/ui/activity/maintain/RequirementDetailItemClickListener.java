/*
 * Opens the product list screen when any row of the requirement detail list is tapped, passing the
 * adapter's whole list serialized to JSON.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;

class RequirementDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MaintainRequirementDetailActivity activity;

    RequirementDetailItemClickListener(MaintainRequirementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps do nothing until the activity holds a requirement, and the tapped position is not
        // used.
        if (activity.requirement != null) {
            ActivityNavigator.getInstance().openMaintainProductList(
                    activity.context, new Gson().toJson(activity.adapter.getList()));
        }
    }
}
