/*
 * Item click listener for ViolationHandleActivity's list. It takes the ViolationRecordModel at the
 * clicked position in the activity's adapter list and passes it to handleViolationRecord.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.model.viewmodel.ViolationRecordModel;

/**
 * "违章办理-选择违章办理"界面列表卡片单击监听器。
 */
class ViolationRecordClickListener implements AdapterView.OnItemClickListener {

	final ViolationHandleActivity activity;

	ViolationRecordClickListener(ViolationHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ViolationRecordModel record = (ViolationRecordModel) activity.adapter
				.getList().get(position);
		activity.handleViolationRecord(record);
	}

}
