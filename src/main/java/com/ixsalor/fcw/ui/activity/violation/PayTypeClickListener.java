/*
 * Makes the pay type list single-choice. On an item click, every PayTypeModel in the activity's
 * payTypeAdapter list is cleared, the one at the clicked position is marked selected, and the
 * adapter redraws.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.model.viewmodel.PayTypeModel;

/**
 * "违章办理-确认下单"界面支付方式列表单击监听器。
 */
class PayTypeClickListener implements AdapterView.OnItemClickListener {

	final ViolationOrderConfirmActivity activity;

	PayTypeClickListener(ViolationOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		for (Object payTypeModel : activity.payTypeAdapter.getList()) {
			((PayTypeModel) payTypeModel).setIsSelected(false);
		}
		((PayTypeModel) activity.payTypeAdapter.getList().get(position))
				.setIsSelected(true);
		// Only the model flags changed, so without this notify the list would keep showing the old
		// checked state.
		activity.payTypeAdapter.notifyDataSetChanged();
	}

}
