/*
 * Handles the confirm button of an engineer row: it holds the adapter, position and model captured
 * at bind time and, on click, passes action mode 5 with them to the adapter's listener when one is
 * set.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.EngineerModel;

class EngineerClickListener implements View.OnClickListener {
	final EngineerAdapter adapter;
	final int position;
	final EngineerModel model;

	EngineerClickListener(EngineerAdapter engineerAdapter, int itemPosition, EngineerModel engineerModel) {
		adapter = engineerAdapter;
		position = itemPosition;
		model = engineerModel;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onAction(5, this.position, this.model);
		}
	}
}
