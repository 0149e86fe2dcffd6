// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context the map and search stand-ins use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context context) {
		SDKInitializer.context = context.getApplicationContext();
	}

	/** The context given to initialize. */
	public static Context getContext() {
		return context;
	}
}
