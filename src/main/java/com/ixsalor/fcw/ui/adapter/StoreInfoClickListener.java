/*
 * Forwards a tap on a store quote row's store-info area to the adapter's item-action listener as
 * STORE_INFO, together with the row position and model captured at bind time; without a listener
 * nothing happens.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;

class StoreInfoClickListener implements View.OnClickListener {
    final StoreQuotedPriceAdapter adapter;
    final int position;
    final StoreQuotedPriceModel model;

    StoreInfoClickListener(StoreQuotedPriceAdapter adapter, int position, StoreQuotedPriceModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAction(StoreQuotedPriceAdapter.OnItemActionListener.STORE_INFO, position, model);
        }
    }
}
