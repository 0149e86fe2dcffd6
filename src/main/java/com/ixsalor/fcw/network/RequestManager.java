package com.ixsalor.fcw.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixsalor.fcw.KXCApplication;

/**
 * The app's one Volley queue. Requests are tagged with the screen that sent them, which cancels
 * them by that tag when it stops.
 */
public class RequestManager {

	private static RequestManager instance;

	private final RequestQueue requestQueue;

	private RequestManager() {
		requestQueue = Volley.newRequestQueue(KXCApplication.getAppContext());
	}

	public static synchronized RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	/** Queues the request under tag. */
	public void addRequest(Request<?> request, Object tag) {
		request.setTag(tag);
		requestQueue.add(request);
	}

	/** Cancels every queued request tagged with tag. */
	public void cancelRequests(Object tag) {
		requestQueue.cancelAll(tag);
	}
}
