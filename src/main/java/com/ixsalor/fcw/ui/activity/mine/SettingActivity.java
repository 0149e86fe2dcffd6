/*
 * Shows the settings page: the app version in a formatted label, a row that starts a Umeng update
 * check, and a row that opens the about page through ActivityNavigator. No requests are handled
 * here.
 */
package com.ixsalor.fcw.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.NetworkUtils;

/**
 * 设置界面
 */
public class SettingActivity extends BaseComponentActivity {

    private static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * 检测升级
     */
    private RelativeLayout checkUpdateLayout;

    /**
     * 关于我们
     */
    private RelativeLayout aboutUsLayout;

    private TextView versionView;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.layout_check_update);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.layout_about_us);
        versionView = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    protected void initListeners() {
        checkUpdateLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        // Views are found in initViews before initListeners attaches click handlers to them.
        initListeners();

        setPageState(R.string.txt_setting);

        String version = NetworkUtils.getVersionName(context);

        if (!TextUtils.isEmpty(version)) {
            // The version is put into txt_version_name; an empty name leaves the layout's text
            // unchanged.
            versionView.setText(String.format(getString(R.string.txt_version_name), version));
        }
    }

    @Override
    public void onRequestResult(int requestSymbol, Req.Result requestResult, BaseResponseData data) {

    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        switch (viewId) {
            case R.id.layout_check_update: // 点击检测 调用友盟的 检测升级
                // Each tap starts a forced Umeng check and then sets a new UpdateCheckListener
                // bound to this activity.
                com.umeng.update.UmengUpdateAgent.forceUpdate(context);
                com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
                break;
            case R.id.layout_about_us:
                // Navigation goes through the shared ActivityNavigator, using this page's context.
                ActivityNavigator.getInstance().openAboutUs(context);
                break;
        }
    }
}
