/*
 * Adds error reporting to BaseView, either as message text or as a numeric code.
 */
package com.ixsalor.fcw.ui.view;

/**
 *
 * 错误反馈相关接口
 *
 */
public interface ErrorView extends BaseView {

	public void showErrorMessage(String errorMessage);

	public void showErrorCode(int code);
}
