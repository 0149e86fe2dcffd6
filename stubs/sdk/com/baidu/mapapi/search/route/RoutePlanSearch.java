// Stand-in for the Baidu Map SDK's RoutePlanSearch (a map service): answers a drive with a route of the two nodes given.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/** The result comes to the listener on the main thread. */
	public void drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(option.from, option.to));
		handler.post(() -> {
			if (listener != null) {
				listener.onGetDrivingRouteResult(result);
			}
		});
	}

	/** Drops the listener and any answer not yet given. */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
