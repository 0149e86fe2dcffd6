/*
 * Adds page-level controls to BaseView: the title, a state text resource and closing the page.
 */
package com.ixsalor.fcw.ui.view;

/**
 *
 * 页面基本视图
 *
 */
public interface PageView extends BaseView {

    public void setPageTitle(String title);

    public void setPageState(int resid);

    public void closePage();
}
