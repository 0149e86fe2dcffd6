/*
 * Handles button clicks on the Umeng update dialog, and only code 6 acts. It reads the online
 * parameter named isForceUpdate plus the current version name. Only when that parameter is exactly
 * "true" does it release the main screen, report the kill to analytics, close the page and exit
 * the process.
 */
package com.ixsalor.fcw.ui.activity;

import android.text.TextUtils;

import com.ixsalor.fcw.util.NetworkUtils;

class MainUpdateListener implements com.umeng.update.UmengDialogButtonListener {

	final MainActivity activity;
	
	MainUpdateListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int code) {
		switch (code) {
		case 6:
			// 强制更新时退出应用
			@SuppressWarnings("deprecation")
			String isForceUpdate = com.umeng.analytics.MobclickAgent.getConfigParams(activity.context,
					"isForceUpdate"
							+ NetworkUtils.getVersionName(activity.context));
			// The isEmpty check covers a null or missing parameter. Any value other than "true",
			// such as "false", lets the app keep running.
			if (!TextUtils.isEmpty(isForceUpdate) && isForceUpdate.equals("true")) {
				activity.release();
				com.umeng.analytics.MobclickAgent
						.onKillProcess(activity.context);
				activity.closePage();
				System.exit(0);
			}
			break;
		}

	}
}
