/*
 * Sends a tap on a row of the order list to the navigator's openMyOrderDetail.
 */
package com.ixsalor.fcw.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.OrderModel;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderFragment fragment;

    MyOrderItemClickListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's items directly, and the item is cast to OrderModel,
        // so rows and adapter items must line up one to one.
        OrderModel order = (OrderModel) fragment.adapter.getItems().get(position);
        ActivityNavigator.getInstance().openMyOrderDetail(fragment.getActivity(), order);
    }
}
