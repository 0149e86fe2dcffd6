/*
 * Sends a tap on a row of the violation order list to the navigator's openViolationOrderDetail.
 */
package com.ixsalor.fcw.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.ViolationRecordModel;

class ViolationOrderItemClickListener implements AdapterView.OnItemClickListener {
    final ViolationOrderFragment fragment;

    ViolationOrderItemClickListener(ViolationOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's items directly, and the item is cast to
        // ViolationRecordModel. After a type 5 filter the adapter holds only the kept records, so
        // the index still matches the shown rows.
        ViolationRecordModel record = (ViolationRecordModel) fragment.adapter.getItems().get(position);

        ActivityNavigator.getInstance().openViolationOrderDetail(fragment.getActivity(), record);
    }
}
