/*
 * Runs a payment step inside a Cordova web view with the header hidden. The "json" extra is
 * wrapped in an HTML body whose onload calls pay_form.submit(), so the extra must define a form
 * reachable as pay_form; the page is loaded through loadHtmlData and posts that form as soon as it
 * loads. A custom web view client watches every navigation for one fixed finish URL. When the
 * finish URL comes up, the client broadcasts a finish-activity message, opens the pay-success
 * screen and closes this page. Every other URL goes to Cordova's default handling.
 */
package com.ixsalor.fcw.ui.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class UnionPayActivity extends BaseCordovaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
		initListeners();
		hideHeader();
		String payJson = getIntent().getStringExtra("json");
		// With an empty or missing extra nothing is loaded, but the URL-watching client is still
		// installed below.
		if (!TextUtils.isEmpty(payJson)) {
			getWebView().loadUrl("http://www.pay-site.example");
			StringBuilder formBuilder = new StringBuilder();
			// The onload handler submits the form as soon as the page is parsed, so the user never
			// has to press a submit button.
			formBuilder.append("<html><body onload=\"pay_form.submit()\">");
			formBuilder.append(payJson);
			formBuilder.append("</body></html>");
			loadHtmlData(formBuilder.toString());
		}
		getWebView().setWebViewClient((new UnionPayWebViewClient(this, getWebView())));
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
	public void onRequestResult(int requestCode, Req.Result result,
			BaseResponseData data) {
	}

	@Override
	public void onPullDownRefresh() { }
	@Override
	public void onPullUpRefresh() { }
	@Override
	public void onRefreshCompleted() { }
	@Override
	public void routeNativeAction(String target, String params) { }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	class UnionPayWebViewClient extends CordovaWebViewClient {
		public UnionPayWebViewClient(CordovaInterface cordova, CordovaWebView view) {
			super(cordova, view);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean isHandleLoading = false;
			// This is an exact string match, so the same page with a query string or fragment
			// appended is not treated as the finish page.
			if (url.equals("http://a.pay-site.example/ad/pay-finish.html")) {
				BroadcastSender.getInstance().sendFinishActivity(context);
				ActivityNavigator.getInstance().openPaySuccess(context);
				closePage();
				// Returning true tells the web view not to load the finish page itself.
				isHandleLoading = true;
			} else {
				isHandleLoading = super.shouldOverrideUrlLoading(view, url);
			}
			return isHandleLoading;
		}
	}
}
