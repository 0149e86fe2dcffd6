/*
 * Handler the splash screen posts its delayed navigate message to. On that code it calls
 * enterNextPage, which opens the next screen and closes the splash.
 */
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
		// Other codes are ignored.
		case SplashActivity.MSG_NAVIGATE:
			activity.enterNextPage();
			break;
		default:
			break;
		}
	}
}
