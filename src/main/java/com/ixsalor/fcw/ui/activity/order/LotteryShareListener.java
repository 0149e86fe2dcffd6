package com.ixsalor.fcw.ui.activity.order;

import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.util.DialogUtils.DialogClickListener;

class LotteryShareListener implements
		DialogClickListener {
	final LotteryActivity activity;
	
	LotteryShareListener(
			LotteryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int which) {
		// Only option 1 shares, and only while getOrderModel returns non-null. The title is a
		// single space rather than empty.
		if (which == 1
				&& activity.getOrderModel() != null) {
			final ShareModel shareModel = new ShareModel();
			shareModel.setContent(activity.prizeMessage);
			shareModel.setTitle(" ");
			shareModel.setUrl("http://www.carwash.example/app/ad/jingjiabtn.html");
			activity.showShareDialog(shareModel);
		}
	}
};
