/*
 * Sends a tap on a row of the maintenance order list to the navigator's openMaintainOrderDetail.
 */
package com.ixsalor.fcw.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.OrderModel;

class MaintainItemClickListener implements AdapterView.OnItemClickListener {
    final MaintainOrderFragment fragment;

    MaintainItemClickListener(MaintainOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the adapter's items directly, and the item is cast to
        // OrderModel, so the adapter must hold only orders in row order.
        ActivityNavigator.getInstance()
                .openMaintainOrderDetail(fragment.getActivity(),
                        (OrderModel) fragment.adapter.getItems().get(position));
    }
}
