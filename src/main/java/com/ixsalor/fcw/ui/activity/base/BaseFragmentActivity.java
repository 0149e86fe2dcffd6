package com.ixsalor.fcw.ui.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.hybridmodel.WebViewSetting;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.ui.view.HybridView;

/**
 * The base for activities that host fragments, with the same lifecycle work as BaseActivity. Its
 * request results arrive in onResponse and the hybrid pages' events in onEvent.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements
        View.OnClickListener, HybridView {

    protected final String TAG = getClass().getSimpleName();
    protected ProgressDialog progressDialog;
    protected Resources resources;
    public Context context;
    protected BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        resources = getResources();
        context = this;
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        RequestManager.getInstance().cancelRequests(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Only the latest receiver is kept and unregistered on destroy.
     */
    public void registerReceiverWithFilter(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        registerReceiver(receiver, filter);
    }

    public Activity getActivity() {
        return this;
    }

    public void showToast(CharSequence sequence) {
        Toast.makeText(this, sequence, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows msg in a cancelable progress dialog that hideLoading dismisses.
     */
    public void showProgress(String msg) {
        progressDialog = ProgressDialog.show(this, "", msg);
        progressDialog.setCancelable(true);
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the screen.
     */
    public void closePage() {
        finish();
    }

    /**
     * A screen without its own web view has no page settings to apply; hosts of web fragments
     * pass them on.
     */
    @Override
    public void setWebSetting(WebViewSetting setting) {
    }

    /**
     * Nothing to refresh without a web view; hosts of web fragments refresh the visible one.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void showShare(ShareModel shareModel) {
        BasePayShareActivity.share(this, shareModel);
    }

    public abstract void onEvent(String action, String msg);

    public abstract void onResponse(int requestCode, Req.Result result, BaseResponseData data);

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initListeners();
}
