/*
 * Dialog result callback for ViolationMyCarsActivity that is bound to one car. When the result is
 * 1, it opens the fill-in-info page for that car with the activity's context; any other result
 * does nothing.
 */
package com.ixsalor.fcw.ui.activity.violation;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.util.DialogUtils;

/**
 * "我的车辆"弹出消息框单击事件回调。
 */
class MyCarDialogCallback implements DialogUtils.DialogClickListener {

	final ViolationMyCarsActivity myCarsActivity;
	final MyCarModel car;

	MyCarDialogCallback(ViolationMyCarsActivity activity, MyCarModel car) {
		this.myCarsActivity = activity;
		this.car = car;
	}

	@Override
	public void onResult(int which) {
		if (which == 1) {
			ActivityNavigator.getInstance().openFillInInfo(
					myCarsActivity.context, car);
		}
	}

}
