package com.ixsalor.fcw.ui.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	final SplashActivity activity;
	
	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 0 matches MSG_NAVIGATE in SplashActivity; other codes are ignored.
		case 0:
			activity.enterNextPage();
			break;
		default:
			break;
		}
	}
}
