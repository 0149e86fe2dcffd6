/*
 * Item-click handler for a list dialog backed by ProvinceAdapter: it passes the string form of the
 * clicked item to the text callback, then dismisses the dialog.
 */
package com.ixsalor.fcw.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.ui.adapter.ProvinceAdapter;

final class ItemSelectClickListener implements AdapterView.OnItemClickListener {
    final DialogUtils.DialogTextCallback callback;
    final ProvinceAdapter adapter;
    final Dialog dialog;

    ItemSelectClickListener(DialogUtils.DialogTextCallback textCallback, ProvinceAdapter adp, Dialog dlg) {
        callback = textCallback;
        adapter = adp;
        dialog = dlg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The callback runs before the dialog is dismissed.
        callback.onTextSelected(adapter.getItem(position).toString());
        dialog.dismiss();
    }
}
