/*
 * Makes the pay-type list single-select: the tapped row becomes the only selected entry, and the
 * adapter is told to redraw.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.model.viewmodel.PayTypeModel;

class PayTypeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MaintainRequirementPayActivity activity;

    PayTypeItemClickListener(MaintainRequirementPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every entry is cleared first, so an earlier selection never survives; position indexes
        // the same list the adapter shows.
        for (PayTypeModel paytype : activity.payAdapter.getList()) {
            paytype.setIsSelected(false);
        }
        activity.payAdapter.getList().get(position).setIsSelected(true);
        activity.payAdapter.notifyDataSetChanged();
    }
}
