/*
 * Toggles the selected flag of the list entry at the captured position when a violation row's
 * checkbox area is tapped, for AVAILABLE records only, then redraws the list and notifies the
 * adapter's selection listener if one is set.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.IllegalModel;

class IllegalClickListener implements View.OnClickListener {
    final IllegalAdapter adapter;
    final IllegalModel model;
    final int position;

    IllegalClickListener(IllegalAdapter adapter, IllegalModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (model.getType() == IllegalModel.Type.AVAILABLE) {
            boolean selected = adapter.getDataList().get(position).isSelected();
            adapter.getDataList().get(position).setSelected(!selected);
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onSelectionChanged();
            }
        }

    }
}
