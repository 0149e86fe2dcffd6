/*
 * Handles the navBarAction route for a BaseCordovaActivity. When the inherited handle check
 * passes, it logs the args and posts a runnable that makes the activity navigate back on the UI
 * thread. The args content is not read.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.hybrid.router.RouterHandler;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;
import com.ixsalor.fcw.util.LogUtil;

public class NavBarAction extends RouterHandler {

	public final static String ACTION_NAME = "navBarAction";

	public static final String TAG = NavBarAction.class.getSimpleName();

	public NavBarAction(final RouterHandler delegate) {
		super(delegate);
		action = ACTION_NAME;
	}

	@Override
	public boolean handle(final BaseCordovaActivity activity, final String handerType, final String args) {
        // onRouteEnd runs only when the base check returns true, but handle reports true either
        // way.
        if(super.handle(activity, handerType, args)){
            onRouteEnd(activity, args);
        }
		return true;
	}
	
	@Override
	public void onRouteEnd(final BaseCordovaActivity activity, final String args) {
		super.onRouteEnd(activity, args);
        LogUtil.logDebug(TAG, " callNativeExec ---> " + args);
		try {
			activity.runOnUiThread(new NavBarRunnable(NavBarAction.this, activity));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
