/*
 * Item click listener for the order detail list. The clicked position indexes the activity's
 * detailAdapter list, and that entry is cast to IllegalModel and passed with the activity context
 * to openViolationRecordDetail.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;

/**
 * "订单详情"界面列表卡片单击监听器。
 */
class OrderDetailItemClickListener implements AdapterView.OnItemClickListener {

	final ViolationOrderDetailActivity activity;

	OrderDetailItemClickListener(ViolationOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ActivityNavigator.getInstance().openViolationRecordDetail(
				activity.context,
				(IllegalModel) activity.detailAdapter.getList().get(
						position));
	}

}
