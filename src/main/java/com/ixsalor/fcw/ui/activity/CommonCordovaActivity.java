/*
 * Hosts a Cordova web page described by a CommonPageModel from the launch intent, choosing between
 * a remote URL, a local file copy or a bundled asset. onCreate loads the page, installs a
 * URL-intercepting client and registers a broadcast receiver. onResume later runs login-dependent
 * scripts in the page when needRefresh is set and a user is logged in. Pull-to-refresh callbacks
 * only post delayed messages to a handler, and native actions raised by the page go to Router.
 */
package com.ixsalor.fcw.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.hybrid.JsMessages;
import com.ixsalor.fcw.hybrid.WebResourceHelper;
import com.ixsalor.fcw.hybrid.router.Router;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

/**
 * 通用WebView页
 */
public class CommonCordovaActivity extends BaseCordovaActivity {

    public final static int MSG_PULL_DOWN = 0;

    /**
     * Kept one above MSG_PULL_DOWN so the two message codes (0 and 1) never collide.
     */
    public final static int MSG_PULL_UP = MSG_PULL_DOWN + 1;

    private final static String TAG = CommonCordovaActivity.class
            .getSimpleName();

    /**
     * Set once in onCreate from the intent extra keyed by CommonPageModel.TAG; it stays null when
     * that extra is missing, and then no page is loaded and no receiver is registered.
     */
    private CommonPageModel pageModel;

    /**
     * Checked and reset in onResume; when true and a user is logged in, the page gets the coupon
     * and login refresh scripts once.
     */
    boolean needRefresh = false;

    /**
     * Receives the delayed MSG_PULL_DOWN and MSG_PULL_UP messages posted by the refresh callbacks.
     */
    private Handler handler = new CordovaMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initViews();

        initListeners();

        Intent intent = getIntent();
        pageModel = (CommonPageModel) intent
                .getSerializableExtra(CommonPageModel.TAG);

        if (pageModel != null) {

            if (!TextUtils.isEmpty(pageModel.getTitle())) {
                setPageTitle(pageModel.getTitle());
            }

            // Only the exact relative path of the union pay page triggers the extra setup; the
            // isEmpty check keeps equals from being called on a null page.
            if (!TextUtils.isEmpty(pageModel.getPage()) &&
                    pageModel.getPage().equals("pay/unionPay.html")) {
                this.initUnionPay();
            }

            if (pageModel.isHttpPage()) {// HTTP页面
                getWebView().loadUrl(pageModel.getPage());
            } else {
                String page = null;
                // A local page prefers a copy that WebResourceHelper reports as existing, loaded
                // through a file URI; otherwise the asset URL built by JsMessages is used.
                if (WebResourceHelper.isResourceExisting(context, this.pageModel.getPage())) {
                    page = Uri.fromFile(JsMessages.getWebFile(context, this.pageModel.getPage())).toString();
                } else {
                    page = JsMessages.getAssetUrl(this.pageModel.getPage());
                }

                // The query is appended after a literal '?', so a page resolving to base/a.html
                // with query id=3 loads base/a.html?id=3; the stored query must not already start
                // with '?'.
                if (!TextUtils.isEmpty(pageModel.get__query__())) {
                    getWebView().loadUrl(page + "?" + pageModel.get__query__());
                } else {
                    getWebView().loadUrl(page);
                }
            }

            // Replaces the WebView's client so shop-detail, tel: and pay-finish URLs are
            // intercepted by CommonWebViewClient.
            getWebView().setWebViewClient(
                    new CommonWebViewClient(this, getWebView()));

            // 注册广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("login.refresh");
            filter.addAction("unionpay.success");
            filter.addAction("finish.activity");
            // The receiver listens for the login refresh, union pay success and finish-activity
            // actions, and is registered only when a page model was supplied.
            registerReceiverWithFilter(new CordovaActionReceiver(this),
                    filter);
        }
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
    public void onRequestResult(int taskId, Req.Result status,
                                BaseResponseData data) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Intercepts three kinds of URL before falling back to the default Cordova handling.
     */
    class CommonWebViewClient extends CordovaWebViewClient {

        public CommonWebViewClient(CordovaInterface cordova, CordovaWebView view) {
            super(cordova, view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Starts as true so each intercepted case reports the URL as handled and the WebView
            // does not navigate to it; only the fallback branch takes the superclass answer.
            boolean result = true;

            if (url.startsWith("appschemes://app.example?m=showShopDetail")) {// 店铺详情
                ActivityNavigator.getInstance().openShopDetailAction(context, url);
            } else if (url.startsWith("tel:")) {
                // A tel: link is handed to whatever activity can view it; if starting it throws,
                // the exception is printed and the URL still counts as handled.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.equals("http://ad.app.example/ad/pay-finish.html")) {

                // Only an exact match of the pay-finish page counts; the success broadcast goes
                // out before this page closes itself.
                BroadcastSender.getInstance().sendUnionPaySuccess(context);

                closePage();
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }

            return result;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions must hold; while the user is still logged out the flag stays set and is
        // checked again on the next resume.
        if (needRefresh && UserInfoStore.getInstance().isLoggedIn()) {
            needRefresh = false;
            // The two scripts run in order: coupon refresh first, then the login refresh built
            // from the current URL.
            getWebView().loadUrl(JsMessages.getRefreshUserCouponText());
            getWebView().loadUrl(JsMessages.getLoginRefreshText(getCurrentUrl()));
        }
    }

    @Override
    public void onPullDownRefresh() {
        // Posts MSG_PULL_DOWN to the handler with a one second delay.
        handler.sendEmptyMessageDelayed(MSG_PULL_DOWN, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // Posts MSG_PULL_UP to the handler with a one second delay.
        handler.sendEmptyMessageDelayed(MSG_PULL_UP, 1000);
    }

    @Override
    public void onRefreshCompleted() {

    }

    @Override
    public void routeNativeAction(String action, String msg) {
        // Actions raised by the page go to the shared Router with this activity as the context.
        Router.route(this, action, msg);
    }
}
