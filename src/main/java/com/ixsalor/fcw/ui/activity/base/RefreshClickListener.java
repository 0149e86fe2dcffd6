/*
 * Reloads the list activity's data by calling loadData on every click of the view it is set on.
 */
package com.ixsalor.fcw.ui.activity.base;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final BasePtrListActivity activity;

    RefreshClickListener(BasePtrListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
