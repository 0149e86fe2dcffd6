/*
 * Shows the about page: the app name joined with its version name, plus an HTML resource version
 * line when WebResourceHelper reports one. The init hooks are empty, so all setup happens in
 * onCreate.
 */
package com.ixsalor.fcw.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.hybrid.WebResourceHelper;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.NetworkUtils;

public class AboutUsActivity extends BaseComponentActivity {

    private TextView versionText;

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
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();

        setPageState(R.string.txt_about_us);

        String version = NetworkUtils.getVersionName(context);
        versionText = (TextView) findViewById(R.id.tv_version);
        // An empty version name leaves the layout's own text in place, though the web version may
        // still be appended to it.
        if (!TextUtils.isEmpty(version)) {
            versionText.setText(getString(R.string.app_name) + version);
        }

        String webVersion = WebResourceHelper.getWebVersion(AboutUsActivity.this);
        if (!TextUtils.isEmpty(webVersion)) {
            // The web version is formatted through txt_html_version and appended after the app
            // version rather than replacing it.
            versionText.append(String.format(getString(R.string.txt_html_version), webVersion));
        }
    }

    @Override
    public void onRequestResult(int requestSymbol, Req.Result requestResult, BaseResponseData data) {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
