/*
 * Searches stores through a hybrid page. It loads search.html from downloaded web files when
 * present, and from assets otherwise. SearchWebViewClient is installed so shop-detail links open
 * natively. The search button and the editor action both call initWebView, which pushes the
 * entered text to the page as a JavaScript search call, at most once every 2 seconds. Page
 * initialisation and pull refreshes are sent to StoreSearchHandler as messages delayed by 1
 * second.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.hybrid.JsMessages;
import com.ixsalor.fcw.hybrid.WebResourceHelper;
import com.ixsalor.fcw.hybrid.router.Router;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

/**
 * The activity searches stores by the entered text.
 */
public class StoreSearchActivity extends BaseCordovaActivity {
	/**
	 * Package-visible so StoreSearchEditorListener and StoreSearchHandler, which receive this
	 * activity, can reach it.
	 */
	EditText searchInput;
	/**
	 * Time of the last non-empty search attempt, used to throttle searches.
	 */
	private long lastSearchTime = 0;
	private TextView searchButton;
	/**
	 * Message codes handled by StoreSearchHandler.
	 */
	public static final int MSG_PULL_DOWN = 0, MSG_PULL_UP = 1, MSG_INIT_PAGE = 2;
	private Handler messageHandler = new StoreSearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();
		initViews();
		initListeners();

		if (WebResourceHelper.isResourceExisting(context, "search.html")) {			
			getWebView().loadUrl(
			        Uri.fromFile(JsMessages.getWebFile(context, "search.html")).
			        toString());	
		} else {				
			getWebView().loadUrl(JsMessages.getAssetUrl("search.html"));	
		}
		
		// Installed after the first loadUrl call, replacing the web view's existing client.
		getWebView().setWebViewClient(new SearchWebViewClient(this, getWebView()));

        // Asks the handler to set up the page 1 second after creation.
        messageHandler.sendEmptyMessageDelayed(MSG_INIT_PAGE, 1000L);
	}

	@Override
	protected void initData() {
		// This class does not need a adapter.
	}

	@Override
	protected void initViews() {
		searchInput = (EditText) findViewById(R.id.et_search);
		searchButton = (TextView) findViewById(R.id.tv_search);
	}

	@Override
	protected void initListeners() {
		searchButton.setOnClickListener(this);
		searchInput.setOnEditorActionListener(new StoreSearchEditorListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_store_search;
	}

	final void initWebView() {
		String input = searchInput.getText().toString();

		// Empty input only shows a toast and does not update the search timer.
		if (TextUtils.isEmpty(input)) {
			showToastRes(R.string.txt_input_content_first);
		} else {
			// Avoid loading the page frequently.
			if (System.currentTimeMillis() - lastSearchTime > 2000) {
				hideKeyboard(searchInput);
				getWebView().loadUrl(JsMessages.getSearchText(input));
			}
			// Updated on every non-empty attempt, including skipped ones, so rapid taps keep
			// extending the wait. For example, taps at 0 ms, 1500 ms and 3000 ms search only at 0
			// ms; a tap at 3600 ms searches again.
			lastSearchTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
		/** Do nothing */
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden for any click, before the view id is checked.
		hideKeyboard(searchInput);
		switch (v.getId()) {
			case R.id.tv_search:
				initWebView();
				break;
		}
	}

	/**
	 * URLs containing the shop-detail marker go to ActivityNavigator, and returning true keeps the
	 * WebView from loading them. Any other URL falls through to Cordova's default handling.
	 */
	class SearchWebViewClient extends CordovaWebViewClient {
		public SearchWebViewClient(CordovaInterface cordova, CordovaWebView view) {
			super(cordova, view);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.contains("kxcschemes://app.example?m=showShopDetail")) {
				ActivityNavigator.getInstance().openShopDetailAction(StoreSearchActivity.this.context, url);
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	
	/**
	 * Passes the url and its parameters to the router.
	 */
	@Override
	public void routeNativeAction(String url, String params) {
		Router.route(this, url, params);
	}

	@Override
	public void onPullDownRefresh() {
		// Both pull refreshes are handed to the handler after a 1 second delay; the handler
		// performs the page update.
		messageHandler.sendEmptyMessageDelayed(MSG_PULL_DOWN, 1000L);
	}

	@Override
	public void onPullUpRefresh() {
		messageHandler.sendEmptyMessageDelayed(MSG_PULL_UP, 1000L);
	}

	@Override
	public void onRefreshCompleted() {
		/** Do nothing */
	}
}
