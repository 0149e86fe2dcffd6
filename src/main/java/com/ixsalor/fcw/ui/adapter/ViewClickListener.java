/*
 * Forwards a tap to the owning ProductReplaceAdapter's listener as button type 2, with the row
 * position and item captured at bind time; if no listener is set when the tap happens, nothing is
 * done.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.ProductModel;

class ViewClickListener implements View.OnClickListener{
    final ProductReplaceAdapter owner;
    final int position;
    final ProductModel model;

    ViewClickListener(ProductReplaceAdapter owner,
                      int position,
                      ProductModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemButtonClick(2, position, model);
        }
    }
}
