/*
 * Handles the deal button, which updateTotalFee fits with a new listener on each call. A
 * logged-out user is sent to login. An empty selection shows a toast. Otherwise the order confirm
 * page opens with the car and the selected records.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.view.View;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.dao.UserInfoStore;

/**
 * 确定下单（提交）。
 */
class SubmitClickListener implements View.OnClickListener {

	final ViolationRecordActivity activity;

	SubmitClickListener(ViolationRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserInfoStore user = UserInfoStore
				.getInstance();
		if (!user.isLoggedIn()) {
			ActivityNavigator.getInstance().openLogin(activity.context);
		} else {
			if (activity.selectedModels.size() == 0) {
				activity.showToast(activity.getString(R.string.txt_selected_record_first));
			} else {
				// selectedModels reflects the tab and ticks as of the last updateTotalFee, and it
				// is sent as a JSON string.
				ActivityNavigator.getInstance().openViolationOrderConfirm(
						activity.context,
						ViolationOrderConfirmActivity.ENTER_MODE.VIOLATION_RECORD_ENTER,
						activity.getMyCar(), new Gson().toJson(activity.selectedModels));
			}
		}
	}

}
