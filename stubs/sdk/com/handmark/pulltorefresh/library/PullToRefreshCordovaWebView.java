// Stand-in for the pull-to-refresh CordovaWebView (an Android-PullToRefresh widget): PullToRefreshBase around a CordovaWebView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import org.apache.cordova.CordovaWebView;

public class PullToRefreshCordovaWebView extends PullToRefreshBase<CordovaWebView> {

	public PullToRefreshCordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs, new CordovaWebView(context));
	}
}
