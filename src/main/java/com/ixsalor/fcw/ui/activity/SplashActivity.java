/*
 * Splash screen with no layout that starts location updates and then, after a fixed delay, routes
 * to the guide or main screen. onCreate configures the application's shared location client and
 * posts a delayed navigate message to SplashHandler, which calls enterNextPage. onDestroy removes
 * that pending message, so a splash that has closed cannot navigate later. enterNextPage keys a
 * first-launch flag by version name, so the guide shows once per version name.
 */
package com.ixsalor.fcw.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.NotificationSpManager;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;
import com.ixsalor.fcw.util.NetworkUtils;
import com.ixsalor.fcw.util.PrefUtils;

public class SplashActivity extends BaseActivity {

	/**
	 * Message code that SplashHandler matches to call enterNextPage.
	 */
	final static int MSG_NAVIGATE = 0x00;

	private Handler splashHandler = new SplashHandler(this);

	private LocationClient locationClient;

	private static final int splashDelay = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLocation();
		// 3000 ms after creation, SplashHandler receives this message and navigates.
		splashHandler.sendEmptyMessageDelayed(MSG_NAVIGATE, splashDelay);
		// A stored count of -1 is replaced by 0, and any other count is left as it is.
		if (NotificationSpManager.getInstance().getMsgCount() == -1) {
			NotificationSpManager.getInstance().setMsgCount(0);
		}
	}

	@Override
	public void onDestroy() {
		splashHandler.removeMessages(MSG_NAVIGATE);
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		// Returning 0 has no effect here: this class extends BaseActivity directly, which never
		// calls setContentView, so nothing is inflated.
		return 0;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onRequestResult(int reqId, Req.Result result, BaseResponseData data) {

	}

	@Override
	public void setPageTitle(String title) {
	}

	@Override
	public void setPageState(int type) {
	}

	@Override
	public void onClick(View v) {

	}

	// 首次进入打开引导页，否则打开主页
	final void enterNextPage() {
		// When the per-version flag reads false, it is stored as true before the guide opens.
		// Later launches with the same version name go straight to the main screen.
		if (!PrefUtils.getBoolean(this, "Config", "SP_IS_FIRST_ENTER_APP"
				+ NetworkUtils.getVersionName(context))) {
			PrefUtils.put(context, "Config",
					"SP_IS_FIRST_ENTER_APP"
							+ NetworkUtils
									.getVersionName(context),
					true);
			ActivityNavigator.getInstance().openGuide(context);
		} else {
			ActivityNavigator.getInstance().openMain(context);
		}
		// Closing right after starting the next screen keeps the splash off the back stack.
		closePage();
	}

	private void initLocation() {
		// Configures the client held by the application object, so these options apply to that
		// shared instance beyond this screen.
		locationClient = ((KXCApplication) getApplication()).locationClient;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setScanSpan(15000); //15秒进行一次定位
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		startLocation();
	}

	private void startLocation() {
		if (((KXCApplication) getApplication()).locationClient != null) {
			((KXCApplication) getApplication()).locationClient.start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so it cannot close the splash while navigation
		// is pending.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
