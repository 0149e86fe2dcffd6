/*
 * Forwards a tap on a RecommendAdapter row to that adapter's listener as action type 1, with the
 * row position and item captured when the listener was created.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.ProductModel;

class ChooseClickListener implements View.OnClickListener {
    final RecommendAdapter owner;
    final int position;
    final ProductModel model;

    ChooseClickListener(RecommendAdapter owner,
                        int position,
                        ProductModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still gets the event; with
        // none set the tap is dropped.
        if (owner.listener != null) {
            owner.listener.onAction(1, position, model);
        }
    }
}
