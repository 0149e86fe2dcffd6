/*
 * Opens StoreSearchActivity through ActivityNavigator and watches its web view. The local
 * search.html loads first, and a search is sent as a javascript: call with the keyword quoted. A
 * shop link the page navigates to opens StoreDetailActivity. The shadow web view is kept in a
 * field so each test can read the last loaded URL.
 */
package com.ixsalor.fcw.ui.activity.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Search stores on the search page; a shop link of the results opens the store detail. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchJobTest {

	private StoreSearchActivity search;
	private ShadowWebView web;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		ActivityNavigator.getInstance().openStoreSearch(Jobs.host());
		search = Jobs.open(StoreSearchActivity.class);
		web = shadowOf(search.getWebView());
	}

	private EditText input() {
		return (EditText) search.findViewById(R.id.et_search);
	}

	@Test
	public void searchesTheKeywordAndOpensAShopOfTheResults() {
		// Until a search runs, the last URL is the page itself.
		assertEquals("file:///android_asset/www/search.html", web.getLastLoadedUrl());
		input().setText("洗车");
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("javascript:search(\"洗车\")", web.getLastLoadedUrl());

		// The page parameter names the file under www and is dropped from the detail URL's query;
		// the other parameters keep their order.
		web.getWebViewClient().shouldOverrideUrlLoading(search.getWebView(),
				"kxcschemes://app.example?m=showShopDetail&page=store.html&storeID=101&storeName=福田洗车养护中心");
		StoreDetailActivity detail = Jobs.openImplicit(StoreDetailActivity.class);
		assertEquals("file:///android_asset/www/store.html?m=showShopDetail&storeID=101&storeName=福田洗车养护中心",
				shadowOf(detail.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void emptyInputIsRefusedAndASecondSearchWithinTwoSecondsIsDropped() {
		// An empty field gives a toast and loads nothing.
		search.findViewById(R.id.tv_search).performClick();
		assertEquals(search.getString(R.string.txt_input_content_first), ShadowToast.getTextOfLatestToast());
		assertEquals("file:///android_asset/www/search.html", web.getLastLoadedUrl());

		input().setText("保养");
		// The keyboard's search action triggers a search just as tv_search does.
		input().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("javascript:search(\"保养\")", web.getLastLoadedUrl());
		// A second search sent at once is dropped, so the last URL still holds the first keyword.
		input().setText("美容");
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("javascript:search(\"保养\")", web.getLastLoadedUrl());
	}
}
