/*
 * Makes the pay-type list single-choice. A tap clears isSelected on every model, sets it on the
 * tapped position and tells the adapter to redraw.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.model.viewmodel.PayTypeModel;

class PayTypeClickListener implements AdapterView.OnItemClickListener {
	final PayActivity activity;

	PayTypeClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (PayTypeModel m : activity.payAdapter.getPayTypeList()) {
			m.setIsSelected(false);
		}

		activity.payAdapter.getPayTypeList().get(position).setIsSelected(true);
		activity.payAdapter.notifyDataSetChanged();
	}
}
