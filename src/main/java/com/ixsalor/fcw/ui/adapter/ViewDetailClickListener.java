/*
 * Forwards a tap on a store quote row's view-detail button to the adapter's item-action listener
 * as VIEW_DETAIL, with the row position and model captured at bind time; it does nothing when no
 * listener is set.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;

class ViewDetailClickListener implements View.OnClickListener {
    final StoreQuotedPriceAdapter adapter;
    final int position;
    final StoreQuotedPriceModel model;

    ViewDetailClickListener(StoreQuotedPriceAdapter adapter, int position, StoreQuotedPriceModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAction(StoreQuotedPriceAdapter.OnItemActionListener.VIEW_DETAIL, position, model);
        }
    }
}
