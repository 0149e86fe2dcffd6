/*
 * Shows the user's red packets as a Cordova web page and adds a few native hooks around it.
 * onCreate loads mypackage/mypackage.html with the current user id as the userID query parameter.
 * It uses the locally stored copy when WebResourceHelper reports one, and the asset URL from
 * JsMessages otherwise. A custom web view client turns showShopDetail links into the native
 * shop-detail screen, and routeNativeAction passes other page requests to Router. The pull-down
 * and pull-up callbacks only post delayed messages to RedPacketMessageHandler, which holds this
 * activity. A RedPacketFinishReceiver is registered for the "finish.activity" broadcast action.
 */
package com.ixsalor.fcw.ui.activity.redpacket;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.hybrid.JsMessages;
import com.ixsalor.fcw.hybrid.WebResourceHelper;
import com.ixsalor.fcw.hybrid.router.Router;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class MyRedPacketActivity extends BaseCordovaActivity {
	/**
	 * These message codes are public, so the handler can tell which refresh gesture queued each
	 * message.
	 */
	public static final int MSG_PULL_DOWN = 0;
	public static final int MSG_PULL_UP = 1;
	private Handler handler = new RedPacketMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
		initListeners();
		setPageTitle(getString(R.string.txt_my_red_packet));
		setRightText(R.string.txt_use_rule);
		// The locally stored copy of the page takes priority, and the bundled asset is the
		// fallback, so a newer downloaded page replaces the packaged one.
		if (WebResourceHelper.isResourceExisting(context, "mypackage/mypackage.html")) {
			StringBuilder url = new StringBuilder();
			// Example: with user id 42 the page loads as the file URI of the stored page followed
			// by ?userID=42.
			url.append(Uri.fromFile(JsMessages.getWebFile(context, "mypackage/mypackage.html")).toString())
					.append("?userID=").append(UserInfoStore.getInstance().getUserId());	
			getWebView().loadUrl(url.toString());
		} else {
			StringBuilder url = new StringBuilder();
			url.append(JsMessages.getAssetUrl("mypackage/mypackage.html")).append("?userID=").append(UserInfoStore.getInstance().getUserId());
			getWebView().loadUrl(url.toString());			
		}
		// The client is installed after loadUrl has started, and from then on it sees each
		// navigation the page makes.
		getWebView().setWebViewClient((new MyRedPacketWebViewClient(this, getWebView())));
		// The receiver gets this activity and is registered through the base-class helper for the
		// "finish.activity" action.
		registerReceiverWithFilter(new RedPacketFinishReceiver(this), new IntentFilter("finish.activity"));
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
	protected int getLayoutId() {
		return R.layout.activity_common_cordova;
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
	}

	@Override
	public void onPullDownRefresh() {
		// Both callbacks only queue a message with a 1000 ms delay. MSG_PULL_DOWN and MSG_PULL_UP
		// tell them apart in the handler.
		handler.sendEmptyMessageDelayed(MSG_PULL_DOWN, 1000);
	}

	@Override
	public void onPullUpRefresh() {
		handler.sendEmptyMessageDelayed(MSG_PULL_UP, 1000);
	}

	@Override
	public void onRefreshCompleted() { }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The right-hand header text set in onCreate opens the use-rule URL in a web view titled
		// with the red-packet title.
		case R.id.tv_right:
			ActivityNavigator.getInstance().openWebView(context, 
					getString(R.string.txt_my_red_packet), getString(R.string.url_use_rule));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void routeNativeAction(String target, String params) {
		// Native actions requested by the web page go through the shared Router with this activity
		// as the context.
		Router.route(this, target, params);
	}

	class MyRedPacketWebViewClient extends CordovaWebViewClient {
		public MyRedPacketWebViewClient(CordovaInterface cordova, CordovaWebView view) {
			super(cordova, view);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean isHandleLoading;
			// This is a prefix match, so links with any extra parameters after m=showShopDetail
			// are caught, and the full URL is handed to the native screen to parse.
			if (url.startsWith("kxcschemes://vjq.com?m=showShopDetail")) {
				ActivityNavigator.getInstance().openShopDetailAction(
						MyRedPacketActivity.this.getActivity(), url);
				// Returning true stops the web view from trying to load the custom scheme itself.
				isHandleLoading = true;
			} else {
				isHandleLoading = super.shouldOverrideUrlLoading(view, url);
			}
			return isHandleLoading;
		}
	}
}
