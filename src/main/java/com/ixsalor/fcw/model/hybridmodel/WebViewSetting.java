/*
 * Plain bean of web view display options: a header refresh toggle, a footer refresh toggle and a
 * background color string, each with a getter and setter.
 */
package com.ixsalor.fcw.model.hybridmodel;

public class WebViewSetting {
    /**
     * Both refresh flags read false and the color reads null until a setter runs.
     */
    private boolean WebView_RefresHeader;
    private boolean WebView_RefreshFooter;
    private String WebView_BGColor;

    public boolean isWebView_RefresHeader() {
        return WebView_RefresHeader;
    }

    public void setWebView_RefresHeader(boolean WebView_RefresHeader) {
        this.WebView_RefresHeader = WebView_RefresHeader;
    }

    public boolean isWebView_RefreshFooter() {
        return WebView_RefreshFooter;
    }

    public void setWebView_RefreshFooter(boolean WebView_RefreshFooter) {
        this.WebView_RefreshFooter = WebView_RefreshFooter;
    }

    public String getWebView_BGColor() {
        return WebView_BGColor;
    }

    public void setWebView_BGColor(String WebView_BGColor) {
        this.WebView_BGColor = WebView_BGColor;
    }
}
