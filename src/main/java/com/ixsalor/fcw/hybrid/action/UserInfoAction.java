/*
 * Handles userInfoAction only for fragment activities. Once the inherited handle check passes,
 * onRouteEnd runs the base onRouteEnd and logs the args, and no UI work follows.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.hybrid.router.RouterHandler;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.util.LogUtil;

public class UserInfoAction extends RouterHandler {

	public final static String ACTION_NAME = "userInfoAction";

	public static final String TAG = UserInfoAction.class.getSimpleName();

	public UserInfoAction(final RouterHandler delegate) {
		super(delegate);
		action = ACTION_NAME;
	}

	@Override
	public boolean handle(final BaseFragmentActivity activity, final String handerType, final String args) {
        // As in the other actions, handle returns true whether or not onRouteEnd runs.
        if(super.handle(activity, handerType, args)){
            onRouteEnd(activity, args);
        }
        return true;
	}

	@Override
	public void onRouteEnd(final BaseFragmentActivity activity, final String args) {
		super.onRouteEnd(activity, args);
        LogUtil.logDebug(TAG, " callNativeExec ---> " + args);
	}

}
