/*
 * Handles pullFreshAction for fragment and Cordova activities. When the inherited handle check
 * passes, each onRouteEnd logs the args and posts a runnable that calls refresh on the activity on
 * the UI thread. The args content is not read. Unlike the other actions here, no try/catch
 * surrounds the post.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.hybrid.router.RouterHandler;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.util.LogUtil;

public class PullFreshAction extends RouterHandler {

	public final static String ACTION_NAME = "pullFreshAction";

	public static final String TAG = PullFreshAction.class.getSimpleName();

	public PullFreshAction(final RouterHandler delegate) {
		super(delegate);
		action = ACTION_NAME;
	}

	@Override
	public boolean handle(final BaseFragmentActivity activity, final String handerType, final String args) {
        // handle returns true whether or not the base check passes; only a passing check leads to
        // onRouteEnd.
        if(super.handle(activity, handerType, args)){
            onRouteEnd(activity, args);
        }
		return true;
	}
	
	@Override
	public void onRouteEnd(final BaseFragmentActivity activity, final String args) {
		super.onRouteEnd(activity, args);
        LogUtil.logDebug(TAG, " callNativeExec ---> " + args);
		activity.runOnUiThread(new PullFreshFragmentRunnable(this, activity));
	}

    @Override
    public boolean handle(final BaseCordovaActivity activity, final String handerType, final String args) {
        // This is the same flow as the fragment overload; only the runnable type differs.
        if(super.handle(activity, handerType, args)){
            onRouteEnd(activity, args);
        }
        return true;
    }

    @Override
    public void onRouteEnd(final BaseCordovaActivity activity, final String args) {
        super.onRouteEnd(activity, args);
        LogUtil.logDebug(TAG, " callNativeExec ---> " + args);
        activity.runOnUiThread(new PullFreshCordovaRunnable(this, activity));
    }
}
