/*
 * Hosts the findShop.html hybrid page in a Cordova web view and adds native buttons for the store
 * map and the filter. When the activity is started with a data URI, its m and value query
 * parameters are re-encoded and appended to the page URL. Pull-down and pull-up refreshes are
 * posted to FindShopHandler with a one-second delay. Links that start with the showShopDetail
 * scheme are taken over by FindShopWebViewClient and open the native shop detail screen. Other
 * native actions from the page go through Router.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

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

public class FindShopActivity extends BaseCordovaActivity {

    /**
     * 小地图
     */
    private ImageView fsModeImage;

    /**
     * 过滤
     */
    private ImageView filterImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle(getString(R.string.txt_find_shop));

        // url解析
        Uri uriData = getIntent().getData();
        // With no data URI, onCreate loads no page. For m "a b" and value "1", the suffix is
        // "?m=a%20b&value=1".
        if (uriData != null) {
            StringBuilder sb = new StringBuilder().append("?");
            sb.append("m=").append(Uri.encode(uriData.getQueryParameter("m")))
                    .append("&value=").append(Uri.encode(uriData.getQueryParameter("value")));

            // A findShop.html found in the web resource folder is used before the copy bundled in
            // the assets.
            if (WebResourceHelper.isResourceExisting(context, "findShop.html")) {
                getWebView().loadUrl(Uri.fromFile(JsMessages.getWebFile(context, "findShop.html")).toString() + sb.toString());
            } else {
                getWebView().loadUrl(JsMessages.getAssetUrl("findShop.html") + sb.toString());
            }
        }
        // A FindShopFinishReceiver is registered for broadcasts whose action is "finish.activity".
        registerReceiverWithFilter(new FindShopFinishReceiver(this), new IntentFilter("finish.activity"));
        initData();
        initViews();
        initListeners();
        // This client makes in-page showShopDetail links open natively instead of loading inside
        // the web view.
        getWebView().setWebViewClient(new FindShopWebViewClient(this, getWebView()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        this.fsModeImage = (ImageView) findViewById(R.id.iv_fs_mode);
        this.filterImage = (ImageView) findViewById(R.id.iv_filter);

    }

    @Override
    protected void initListeners() {

        fsModeImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_shop;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData responseData) {

    }

    /**
     * While this is true, tapping the filter button sends nothing. onRefreshCompleted resets it to false,
     * and initWebView only reports it.
     */
    public boolean filtering = false;

    public boolean initWebView() {
        return filtering;
    }

    public void setFiltering(boolean isFiltering) {
        this.filtering = isFiltering;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_fs_mode:
                // The map button opens the store map screen through ActivityNavigator.
                ActivityNavigator.getInstance().openStoreMap(getActivity());
                break;
            case R.id.iv_filter:
                if (!initWebView())
                    getWebView().loadUrl(JsMessages.getFilterText());
                break;
        }

    }

    @Override
    public void onPullDownRefresh() {
        // MSG_PULL_DOWN is queued on FindShopHandler after a one second delay.
        handler.sendEmptyMessageDelayed(MSG_PULL_DOWN, 1000);

    }

    public static final int MSG_PULL_DOWN = 0;

    public static final int MSG_PULL_UP = 1;

    /**
     * The handler is created when the activity object is built, so it exists before onCreate or
     * any refresh callback runs.
     */
    private Handler handler = new FindShopHandler(this);

    /**
     * 上拉刷新
     */

    @Override
    public void onPullUpRefresh() {
        // MSG_PULL_UP is queued after a one second delay, in the same way as MSG_PULL_DOWN.
        handler.sendEmptyMessageDelayed(MSG_PULL_UP, 1000);
    }

    @Override
    public void onRefreshCompleted() {
        filtering = false;
    }

    @Override
    public void routeNativeAction(String url, String args) {
        // Native actions that the page asks for are passed to Router.route together with this
        // activity.
        Router.route(this, url, args);
    }

    class FindShopWebViewClient extends CordovaWebViewClient {

        public FindShopWebViewClient(CordovaInterface cordova, CordovaWebView view) {
            super(cordova, view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The check is a plain prefix match. A match returns true, so the web view does not
            // load that URL itself. Every other URL goes to Cordova's default handling.
            if (url.startsWith("kxcschemes://vjq.com?m=showShopDetail")) {
                ActivityNavigator.getInstance().openShopDetailAction(getActivity(), url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
