/*
 * Callbacks for a hybrid page host: apply web view settings, refresh the content and show a share
 * panel.
 */
package com.ixsalor.fcw.ui.view;

import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.hybridmodel.WebViewSetting;

/**
 *
 * Hybrid视图接口
 *
 */
public interface HybridView {

    void setWebSetting(WebViewSetting webSetting);

    void refresh();

    void showShare(final ShareModel shareModel);
}
