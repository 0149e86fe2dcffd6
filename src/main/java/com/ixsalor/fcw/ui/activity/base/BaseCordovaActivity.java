package com.ixsalor.fcw.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshCordovaWebView;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.hybrid.JsMessages;
import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.hybridmodel.WebViewSetting;
import com.ixsalor.fcw.ui.view.HybridView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.Whitelist;

/**
 * Base for screens that host a Cordova web view inside a pull-to-refresh wrapper. onCreate parses
 * Cordova's configuration first, then after the base onCreate, initWebView binds the wrapper and
 * initialises the web view with the parsed plugins, whitelists and preferences. Pause, resume and
 * destroy are forwarded to the web view. Refresh gestures stay off until setWebSetting enables
 * them. Pay and share outcomes hide the loading dialog and load a JsMessages success or failure
 * script into the page.
 */
public abstract class BaseCordovaActivity extends BasePayShareActivity implements
        HybridView, CordovaInterface {

    /**
     * The pull-to-refresh wrapper found in the layout; webView is the Cordova view it wraps. Both
     * are set in initWebView.
     */
    protected PullToRefreshCordovaWebView ptrWebView;
    protected CordovaWebView webView;
    protected CordovaPreferences preferences;

    protected Whitelist internalWhitelist;
    protected Whitelist externalWhitelist;

    protected String launchUrl;
    protected ArrayList<PluginEntry> pluginEntries;

    /**
     * Cached pool handed to Cordova plugins through getThreadPool; it creates threads on demand
     * and reuses idle ones.
     */
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * Starts as an empty string, not null, and only setCurrentUrl changes it.
     */
    private String currentUrl = "";

    public PullToRefreshCordovaWebView getPtrWebView() {
        return ptrWebView;
    }

    public CordovaWebView getWebView() {
        return webView;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWebView needs both the parsed settings and a content view containing ptrWebview by
        // the time super.onCreate returns, so parsing must come first and initWebView last.
        parseConfig();
        super.onCreate(savedInstanceState);
        initWebView();
    }

    protected void parseConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        // Intent extras are layered over the config preferences.
        preferences.setPreferencesBundle(getIntent().getExtras());
        internalWhitelist = parser.getInternalWhitelist();
        externalWhitelist = parser.getExternalWhitelist();
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        // Config is static, so the activity that parsed most recently sets it for the whole
        // process.
        Config.init(this);
    }

    /**
     * Overridable so a subclass can supply its own client. The default is whatever the web view's
     * factory builds for this interface.
     */
    protected CordovaWebViewClient createWebViewClient(CordovaWebView cordovaWebView) {
        return cordovaWebView.makeWebViewClient(this);
    }

    protected CordovaChromeClient createWebChromeClient(CordovaWebView cordovaWebView) {
        return cordovaWebView.makeWebChromeClient(this);
    }

    public abstract void routeNativeAction(String url, String title);

    public abstract void onPullDownRefresh();

    public abstract void onPullUpRefresh();

    public abstract void onRefreshCompleted();

    /**
     * Left empty, so a plugin that asks this interface to start an activity for a result gets
     * nothing started and no callback.
     */
    @Override
    public void startActivityForResult(CordovaPlugin cordovaPlugin, Intent intent, int i) {
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin cordovaPlugin) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Plugin messages are ignored, and null is returned for every id.
     */
    @Override
    public Object onMessage(String s, Object o) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This null check, like those in onPause and onResume, skips forwarding when the web view
        // was never set.
        if (webView != null) {
            webView.handleDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.handlePause(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.handleResume(true, true);
        }
    }

    private void initWebView() {
        ptrWebView = (PullToRefreshCordovaWebView) findViewById(R.id.ptrWebview);
        // Refresh gestures start disabled; setWebSetting turns them on.
        ptrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        webView = (CordovaWebView) ptrWebView.getRefreshableView();
        webView.init(this, createWebViewClient(webView), createWebChromeClient(webView), pluginEntries,
                internalWhitelist, externalWhitelist, preferences);
        // Pull gestures are delivered to a WebViewRefreshListener bound to this activity.
        ptrWebView.setOnRefreshListener(new WebViewRefreshListener(this));
    }

    @Override
    public void setWebSetting(WebViewSetting setting) {
        // For the colour, a value such as FFF5F5F5 becomes #F5F5F5. Color.parseColor throws if the
        // remainder is not valid hex.
        if (setting != null) {
            // 去掉颜色值前两位后作为 #RRGGBB 解析
            if (!TextUtils.isEmpty(setting.getWebView_BGColor()))
                webView.setBackgroundColor(Color.parseColor("#"+ setting.getWebView_BGColor().substring(2, setting.getWebView_BGColor().length())));
            boolean refreshHeader = setting.isWebView_RefresHeader();
            boolean refreshFooter = setting.isWebView_RefreshFooter();
            // Both flags give BOTH, and a single flag gives its own end. With neither flag the
            // current mode is kept, so a later setting cannot turn refresh off again.
            if (refreshHeader && refreshFooter){
                ptrWebView.setMode(PullToRefreshBase.Mode.BOTH);
            }else if (refreshHeader){
                ptrWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else if (refreshFooter){
                ptrWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }
    }

    @Override
    public void refresh() {
        // Resets the wrapper's refreshing state, then lets the subclass react through
        // onRefreshCompleted.
        ptrWebView.onRefreshComplete();
        onRefreshCompleted();
    }

    @Override
    public void showShare(ShareModel shareModel) {
        showShareDialog(shareModel);
    }

    public void reportPayStatusToPage(int shareSuccessOrFail) {
        hideLoading();
        // Only 1 counts as success; any other value, such as 0 or -1, loads the failure script.
        if(shareSuccessOrFail == 1) {
            getWebView().loadUrl(JsMessages.getPaySuccessText());
        }else{
            getWebView().loadUrl(JsMessages.getPayFailedText());
        }
    }

    @Override
    public void onPayStartFailed() {
        hideLoading();
        getWebView().loadUrl(JsMessages.getPayFailedText());
    }

    /**
     * 预支付成功以后
     */
    @Override
    public void onPayPrepared() {
        hideLoading();
        getWebView().loadUrl(JsMessages.getPaySuccessText());
    }

    @Override
    public void onPrepayFailed() {
        hideLoading();
        getWebView().loadUrl(JsMessages.getPayFailedText());
    }

    /**
     * Share success reuses the pay success script, so the page receives the same call it gets for
     * a payment.
     */
    @Override
    public void onShareSucceeded() {
        hideLoading();
        getWebView().loadUrl(JsMessages.getPaySuccessText());
    }

    @Override
    public void onPayFailed() {
        hideLoading();
        getWebView().loadUrl(JsMessages.getPayFailedText());
    }

    @Override
    public void onPaySucceeded() {
        hideLoading();
        getWebView().loadUrl(JsMessages.getPaySuccessText());
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void loadHtmlData(String htmlData) {
        // Null or empty HTML is ignored. A null base URL means relative links in the HTML resolve
        // against about:blank.
        if (!TextUtils.isEmpty(htmlData)) {
            getWebView().loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

}
