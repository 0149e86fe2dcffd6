/*
 * Forwards a tap on a store quote row's book-now button to the adapter's item-action listener as
 * TEL_BOOK_NOW, with the row position and model captured when the row was bound; without a
 * listener the tap is ignored.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;

class BookNowClickListener implements View.OnClickListener {
    final StoreQuotedPriceAdapter adapter;
    final int position;
    final StoreQuotedPriceModel model;

    BookNowClickListener(StoreQuotedPriceAdapter adapter, int position, StoreQuotedPriceModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAction(StoreQuotedPriceAdapter.OnItemActionListener.TEL_BOOK_NOW, position, model);
        }
    }
}
