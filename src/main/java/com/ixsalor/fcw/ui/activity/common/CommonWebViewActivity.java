/*
 * Shows a web page whose URL and optional title come from the launching Intent's EXTRA_URL and
 * EXTRA_TITLE extras. The WebView is created in code and added to the layout_content container. It
 * is set up with JavaScript, zoom, single-column layout, UTF-8 default text and no caching. Any
 * exception while loading the page closes the screen.
 */
package com.ixsalor.fcw.ui.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;

public class CommonWebViewActivity extends BaseComponentActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    private WebView webView;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        // This runs after initViews because loadPage adds the WebView to contentLayout, which
        // initViews looks up.
        try {
            loadPage(getIntent().getStringExtra(EXTRA_URL), getIntent().getStringExtra(EXTRA_TITLE));
        } catch (Exception e) {
            e.printStackTrace();
            closePage();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void onRequestResult(int tag, Req.Result result, BaseResponseData data) {

    }

    @Override
    public void onClick(View view) {

    }

    private void loadPage(String url, String title) {
        // An empty or missing title leaves the existing page title unchanged.
        if (!TextUtils.isEmpty(title)) {
            setPageTitle(title);
        }
        webView = new WebView(this);
        contentLayout.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // With LOAD_NO_CACHE the page is fetched from the network each time instead of coming from
        // the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setBackgroundColor(resources.getColor(R.color.color_f2f2f2));
        // With an empty or missing URL the WebView stays in the layout but loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
