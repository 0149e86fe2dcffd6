/*
 * Hosts a Cordova web view inside a pull-to-refresh wrapper and acts as that web view's
 * CordovaInterface. onActivityCreated wires the view from the layout: it reads the Cordova config,
 * initialises the web view with this fragment as its interface, and hands refresh gestures to a
 * WebViewPtrListener built with this fragment. Pull refresh starts disabled, and only
 * setWebSetting switches it on. refresh ends the gesture and then calls onRefreshCompleted. Pause,
 * resume and destroy are passed on to the web view, and the paused flag makes sure a resume is
 * passed on only after a pause.
 */
package com.ixsalor.fcw.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshCordovaWebView;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.hybridmodel.WebViewSetting;
import com.ixsalor.fcw.ui.view.HybridView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public abstract class BasePtrWebViewFragment extends BaseFragment implements
		HybridView, CordovaInterface {
	private final static String LOG_TAG = BasePtrWebViewFragment.class
			.getSimpleName();
	protected PullToRefreshCordovaWebView refreshLayout;
	private RelativeLayout backLayout;
	private TextView titleView;
	protected CordovaWebView webView;
	private boolean paused = false;
	/**
	 * Returned by getThreadPool for Cordova plugins; each fragment instance has its own cached
	 * pool.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	/**
	 * Null until onActivityCreated has run initWebView.
	 */
	public PullToRefreshCordovaWebView getRefreshLayout() {
		return this.refreshLayout;
	}

	public CordovaWebView getWebView() {
		return this.webView;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(getLayoutId(), container, false);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initWebView();
	}

	/**
	 * WebView初始化
	 */
	private void initWebView() {
		View v = getView();
		titleView = (TextView) v.findViewById(R.id.tv_title);
		refreshLayout = (PullToRefreshCordovaWebView) v
				.findViewById(R.id.ptrWebview);
		// Disabled here; setWebSetting is the only place that enables pulling.
		refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
		webView = refreshLayout.getRefreshableView();
		// Config.init must run before the Config getters below, which give webView.init its plugin
		// entries, whitelists and preferences.
		Config.init(getActivity());
		webView.init(this, webView.makeWebViewClient(this), webView.makeWebChromeClient(this), Config.getPluginEntries(),
				Config.getWhitelist(), Config.getExternalWhitelist(), Config.getPreferences());
		refreshLayout.setOnRefreshListener(new WebViewPtrListener(this));
		backLayout = (RelativeLayout) v.findViewById(R.id.layout_back);
		if (backLayout != null) {
			// The back control is made invisible rather than gone, so it keeps its space in the
			// layout.
			backLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void showErrorMessage(String msg) {
		if (titleView != null && !TextUtils.isEmpty(msg)) {
			titleView.setText(msg);
		}
	}

	@Override
	public void showErrorCode(int errorId) {
		if (titleView != null) {
			try {
				titleView.setText(errorId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public abstract void onPullDownRefresh();

	public abstract void onPullUpRefresh();

	public abstract void onRefreshCompleted();

	public boolean isPaused() {
		return this.paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Before initWebView runs, webView is null and the pause is not recorded, so the next
		// resume is not passed on either.
		if (this.webView != null) {
			setPaused(true);
			this.webView.handlePause(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first onResume after creation finds paused false and skips handleResume; only a
		// resume that follows a passed-on pause reaches the web view.
		if (this.webView != null && isPaused()) {
			setPaused(false);
			webView.handleResume(true, true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cache and history are cleared before handleDestroy tears the view down.
		if (this.webView != null) {
			this.webView.clearCache(true);
			this.webView.clearHistory();
			this.webView.handleDestroy();
		}
	}

	/**
	 * This implementation starts nothing and stores no callback, so a plugin that asks for an
	 * activity result gets none.
	 */
	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public ExecutorService getThreadPool() {
		return this.threadPool;
	}

	@Override
	public void setWebSetting(WebViewSetting setting) {
		if (setting != null) {
			// Example: "0xFF0000" becomes "#FF0000"; a value that still does not parse makes
			// Color.parseColor throw IllegalArgumentException.
			if (!TextUtils.isEmpty(setting.getWebView_BGColor())) {
				//去掉色值字符串的前两位，换成#形式再解析
				webView.setBackgroundColor(Color.parseColor("#"
						+ setting.getWebView_BGColor().substring(2,
								setting.getWebView_BGColor().length())));
			}
			boolean enableRefreshHeader = setting.isWebView_RefresHeader();
			boolean enableRefreshFooter = setting.isWebView_RefreshFooter();
			// With neither flag set the mode is left unchanged, which after initWebView means
			// DISABLED.
			if (enableRefreshHeader && enableRefreshFooter) {
				this.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
			} else if (enableRefreshHeader) {
				this.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else if (enableRefreshFooter) {
				this.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
		}
	}

	@Override
	public void refresh() {
		if (this.refreshLayout != null) {
			// onRefreshCompleted runs right after. Before initWebView has run, refreshLayout is null and
			// nothing happens.
			this.refreshLayout.onRefreshComplete();
			onRefreshCompleted();
		}
	}

	@Override
	public void showShare(ShareModel shareMode) {

	}
	
	@Override
	public void reloadData() {
	}
}
