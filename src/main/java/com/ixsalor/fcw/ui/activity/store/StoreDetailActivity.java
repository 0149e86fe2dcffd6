/*
 * Opens a hybrid store detail page from the intent's data URI. It reads storeID and builds a query
 * string from m, storeID, storeName and an optional showDialog. It loads the page named by the
 * "page" parameter from downloaded web files when that file exists, and from assets otherwise. A
 * page path that steps up a folder is refused, and nothing is loaded. A "finish.activity"
 * broadcast closes the page, routeNativeAction forwards to Router, and the other callbacks are
 * empty.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.hybrid.JsMessages;
import com.ixsalor.fcw.hybrid.WebResourceHelper;
import com.ixsalor.fcw.hybrid.router.Router;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

/**
 * The activity shows the store detail info.
 */
public class StoreDetailActivity extends BaseCordovaActivity {
	private static final String PAGE_PARAM = "page";
	/**
	 * Set from the URI's storeID; stays null when the intent carries no data.
	 */
	private String storeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPageTitle(getString(R.string.txt_store_detail));

		// Deal the data passed in.
		Uri uri = getIntent().getData();
		if (uri != null) {
			storeId = uri.getQueryParameter("storeID");			
			StringBuilder param = new StringBuilder();
			// Example: m=a, storeID=7, storeName=X gives "?m=a&storeID=7&storeName=X"; showDialog
			// is appended only when it is non-empty.
			param.append("?").append("m=").append(uri.getQueryParameter("m")).append(
					"&storeID=").append(uri.getQueryParameter("storeID")).append(
					"&storeName=").append(uri.getQueryParameter("storeName"));
			String showDialog = uri.getQueryParameter("showDialog");
			if (!TextUtils.isEmpty(showDialog)) {
				param.append("&showDialog=").append(showDialog);
			}
			String page = uri.getQueryParameter(PAGE_PARAM);
			// A refused path leaves the web view with no page loaded.
			if (isRelativePagePath(page)) {
				if (WebResourceHelper.isResourceExisting(context, page)) {
					getWebView().loadUrl(
			                Uri.fromFile(JsMessages.getWebFile(context, page)).
			                toString() + param.toString());	
				} else {
					getWebView().loadUrl(
			                JsMessages.getAssetUrl(page) + param.toString());	
				}
			}
		}

		// Register the broadcast receiver to listen for the finish-activity broadcast.
		registerReceiverWithFilter(new StoreDetailFinishReceiver(this), new IntentFilter(
				"finish.activity"));
	}

	/**
	 * Returns false if the page path steps out of its folder.
	 */
	private static boolean isRelativePagePath(String page) {
		// A null page counts as acceptable here.
		if (page == null) {
			return true;
		}
		// The path is decoded before splitting so encoded dots are caught. It is split on both
		// forward and back slashes. Example: "a/%2E%2E/b" decodes to "a/../b", which has a ".."
		// segment and returns false.
		for (String segment : Uri.decode(page).split("[/\\\\]")) {
			if ("..".equals(segment.trim())) {
				return false;
			}
		}
		return true;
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
		return R.layout.activity_store_detail;
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
		/** Do nothing */
	}

	@Override
	public void onClick(View view) {
		/** Do nothing */
	}

	@Override
	public void onPullDownRefresh() {
		/** Do nothing */
	}

	/**
	 * Passes the url and its parameters to the router.
	 */
	@Override
	public void routeNativeAction(String url, String params) {
		Router.route(this, url, params);
	}

	@Override
	public void onPullUpRefresh() {
		/** Do nothing */
	}

	@Override
	public void onRefreshCompleted() {
		/** Do nothing */
	}
}
