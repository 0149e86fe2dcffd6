/*
 * Sends a tap on a row of the violation list to the navigator's openViolationRecordDetail.
 */
package com.ixsalor.fcw.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;

class ViolationItemClickListener implements AdapterView.OnItemClickListener {
    final ViolationFragment fragment;

    ViolationItemClickListener(ViolationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's items directly, and the item is cast to IllegalModel,
        // so rows and items must match one to one.
        ActivityNavigator.getInstance()
                .openViolationRecordDetail(fragment.getActivity(),
                        (IllegalModel) fragment.adapter.getItems().get(position));
    }
}
