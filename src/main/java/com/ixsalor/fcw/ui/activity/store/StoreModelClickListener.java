/*
 * Click handler bound to one store. On click it opens route planning to that store through the
 * shared navigator, using the map activity's context.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.view.View;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.StoreModel;

class StoreModelClickListener implements View.OnClickListener {

    final StoreMapActivity activity;
    final StoreModel model;

    StoreModelClickListener(StoreMapActivity activity, StoreModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().openRoutePlan(activity.context,
                model);
    }
}
