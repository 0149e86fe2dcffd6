/*
 * Common base for the app's screens. It logs each lifecycle step, starts Umeng push on create, and
 * reports resume and pause to analytics. It also cancels this activity's network requests on stop.
 * It implements the shared PageView operations: toasts, navigation by class with optional extras,
 * keyboard control, a cancelable progress dialog that hideLoading dismisses, and one remembered
 * broadcast receiver that onDestroy unregisters. Subclasses supply the layout id, the init hooks
 * and the typed result callback; this class itself never sets content or calls the init hooks.
 */
package com.ixsalor.fcw.ui.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.ui.view.PageView;
import com.ixsalor.fcw.util.LogUtil;

public abstract class BaseActivity extends Activity implements View.OnClickListener,
        PageView {

    private static final String logTag = BaseActivity.class.getSimpleName();
    protected ProgressDialog progressDialog;
    protected Resources resources;
    public Context context;
    protected BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.logDebug(logTag, getClass().getSimpleName()
                + " onCreate() invoked!!");
        super.onCreate(savedInstanceState);
        // Must come before any content is set. Subclasses such as BaseComponentActivity call
        // setContentView only after this method returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        resources = getResources();
        // The activity itself, exposed as a public field so helper listeners can pass it to
        // navigators and preference calls.
        context = this;
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    protected void onStart() {
        LogUtil.logDebug(logTag, getClass().getSimpleName()
                + " onStart() invoked!!");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        LogUtil.logDebug(logTag, getClass().getSimpleName()
                + " onRestart() invoked!!");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        LogUtil.logDebug(logTag, getClass().getSimpleName()
                + " onResume() invoked!!");
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        LogUtil.logDebug(logTag, getClass().getSimpleName()
                + " onPause() invoked!!");
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        LogUtil.logDebug(logTag, getClass().getSimpleName()
                + " onStop() invoked!!");
        // Runs on every stop, so requests still pending are dropped and a screen that restarts
        // must request its data again.
        RequestManager.getInstance().cancelRequests(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebug(logTag, getClass().getSimpleName()
                + " onDestroy() invoked!!");
        unregisterReceiverSafely(receiver);
        super.onDestroy();
    }

    @Override
    public void registerReceiverWithFilter(BroadcastReceiver receiver, IntentFilter filter) {
        // Only one receiver is remembered. Registering a second replaces the reference, and
        // onDestroy unregisters only the last one.
        this.receiver = receiver;
        registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiverSafely(BroadcastReceiver receiver) {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void showToastRes(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(CharSequence sequence) {
        Toast.makeText(this, sequence, Toast.LENGTH_SHORT).show();
    }

    /**
     * The text is shown as a long toast, so hideLoading has no dialog to dismiss for it.
     */
    @Override
    public void showLongToastRes(int resid) {
        Toast.makeText(this, resid, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLongToast(CharSequence sequence) {
        Toast.makeText(this, sequence, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openActivity(Class<?> cls) {
        startActivityWithExtras(cls, null);
    }

    @Override
    public void startActivityWithExtras(Class<?> cls, Bundle bundle){
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void closePage() {
        // super.finish calls Activity.finish directly, so any finish override in a subclass is
        // bypassed.
        super.finish();
    }

    @Override
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any open keyboard first, then asks for it on the given view with flag 0, an
        // ordinary show request.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void showProgress(String msg) {
        // Each call creates a new dialog and keeps only the newest in progressDialog, so
        // hideLoading dismisses just that one. Back can cancel it.
        progressDialog = ProgressDialog.show(this, "", msg);
        progressDialog.setCancelable(true);
    }

    @Override
    public void showProgressRes(int resId) {
        progressDialog = ProgressDialog.show(this, "", getString(resId));
        progressDialog.setCancelable(true);
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog has been shown yet, or when the last one was already
        // dismissed or cancelled.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Default no-op for screens that take the raw response string instead of a parsed model;
     * override it to use that form.
     */
    public void onRequestResult(int reqId, Req.Result result, String respStr){

    }

    /**
     * Result handlers such as LoginResultHandler call this with a parsed model on success, or with
     * null data on failure.
     */
    public abstract void onRequestResult(int reqId, Req.Result result, BaseResponseData data);

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * BaseComponentActivity passes this id to setContentView. SplashActivity returns 0 and shows
     * no layout.
     */
    protected abstract int getLayoutId();

}
