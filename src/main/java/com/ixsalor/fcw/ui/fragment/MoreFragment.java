/*
 * Shows the "more" tab as a Cordova web view inside a pull-to-refresh base fragment, with a
 * network-error view that appears when the device is offline. onActivityCreated loads the page
 * text from JsMessages and installs a web-view client that sends link URLs containing "http" to a
 * separate common page. It then runs the network check, which runs again each time the fragment is
 * unhidden. The request, click and refresh callbacks do nothing here.
 */
package com.ixsalor.fcw.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.hybrid.JsMessages;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.util.NetworkUtils;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class MoreFragment extends BasePtrWebViewFragment
{
    private View networkErrorView;

    public MoreFragment()
    {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        initViews();
        initData();
        initListeners();

        showErrorCode(R.string.tab_title_more);
        getWebView().loadUrl(JsMessages.getDisappearWebSiteText(getActivity()));
        // The fragment itself is passed as the CordovaInterface that the client needs.
        getWebView().setWebViewClient(new LinkWebViewClient(this, getWebView()));
        initWebView();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        if (!hidden)
        {
            // Showing the tab again only rechecks the network; the page is not reloaded.
            initWebView();
        }
    }

    @Override
    protected void initViews()
    {
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListeners()
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_more;
    }

    @Override
    public void onRequestResult(int what, Req.Result result, BaseResponseData responseData)
    {

    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void onPullDownRefresh()
    {

    }

    @Override
    public void onPullUpRefresh()
    {

    }

    @Override
    public void onRefreshCompleted()
    {

    }

    private void initWebView()
    {
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
        {
            showNetworkError();
        }
        else
        {
            hideNetworkError();
        }

    }

    private void showNetworkError()
    {
        if (networkErrorView != null)
        {
            // The stub can be inflated only once, so the inflated view is kept and only its
            // visibility changes afterwards.
            networkErrorView.setVisibility(View.VISIBLE);
        }
        else
        {
            ViewStub stub = (ViewStub) getView().findViewById(R.id.network_error);
            networkErrorView = stub.inflate();
        }
    }

    private void hideNetworkError()
    {
        // Before the first offline check inflates the stub there is no view to hide.
        if (networkErrorView != null)
        {
            networkErrorView.setVisibility(View.GONE);
        }

    }


    // Opens http links in a separate common page instead of the embedded web view
    class LinkWebViewClient extends CordovaWebViewClient
    {

        public LinkWebViewClient(CordovaInterface cordova, CordovaWebView view)
        {
            super(cordova, view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // The test is a substring match, so https URLs, and any URL with "http" anywhere in
            // it, also open as a common page titled with txt_detail; returning true stops the
            // embedded view from loading them.
            if (url.contains("http"))
            {
                CommonPageModel model = new CommonPageModel();
                model.setTitle(getActivity().getString(R.string.txt_detail));
                model.setPage(url);
                model.setHttpPage(true);
                ActivityNavigator.getInstance().openCommonPage(getActivity(), model);
                return true;

            }
            else
            {
                // All other URLs get the Cordova client's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
