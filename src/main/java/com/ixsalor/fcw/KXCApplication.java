package com.ixsalor.fcw;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.ixsalor.fcw.business.broadcast.PushMessageHandler;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

/**
 * The application: keeps the application context for the singletons, the shared location client
 * (started by the splash, stopped on exit) and the map shown last. Every location fix is saved
 * through LbsSpManager; push messages go to PushMessageHandler.
 */
public class KXCApplication extends Application {

	private static Context appContext;

	public LocationClient locationClient;

	public BaiduMap baiduMap;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		SDKInitializer.initialize(appContext);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
		locationClient = new LocationClient(appContext);
		locationClient.registerLocationListener(new LocationSaver());
		PushAgent.getInstance(appContext).setMessageHandler(new PushMessageHandler());
	}

	/** Saves each fix, the only writer of the cached position. */
	private static class LocationSaver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			LbsSpManager.getInstance().saveLocation(appContext, location);
		}
	}
}
