package com.ixsalor.fcw.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.responsemodel.PayResponse;

/**
 * Adds paying and sharing to the base. Alipay runs on AlipayThread and its result comes back
 * through payHandler; WeChat and UnionPay have no SDK in this app, so a pay by them cannot start.
 */
public abstract class BasePayShareActivity extends BaseComponentActivity {

    static final String LOG_TAG = BasePayShareActivity.class.getSimpleName();

    final Handler payHandler = new PayResultHandler(this);
    private String orderInfo;
    private ShareModel defaultShare;
    /**
     * Id of the order the screen is about.
     */
    protected long promotionId;

    /**
     * Keeps the order and starts the Alipay call from payHandler (what 0).
     */
    public void payByAlipay(PayResponse.Alipay.AlipayData data) {
        orderInfo = data.getOut_trade_no();
        payHandler.sendEmptyMessage(0);
    }

    static void handlePayStart(BasePayShareActivity activity) {
        new AlipayThread(activity, activity.orderInfo).start();
    }

    public void payByWeixin(PayResponse.WXPay.WXPayData data) {
        onPayStartFailed();
    }

    public void payByUnionPay(PayResponse.UnionPay.UnionPayData.Upomp data) {
        onPayStartFailed();
    }

    public boolean isWeixinPaySupported() {
        return false;
    }

    public boolean isWxPaySupported() {
        return isWeixinPaySupported();
    }

    /**
     * The UnionPay page runs its own form in the web view; there is no plug-in to set up.
     */
    public void initUnionPay() {
    }

    /**
     * Prepares what showShareDialog shares when it gets no model: the app's name.
     */
    public void initShare() {
        String name = getApplicationInfo().loadLabel(getPackageManager()).toString();
        defaultShare = new ShareModel();
        defaultShare.setTitle(name);
        defaultShare.setContent(name);
    }

    /**
     * Hands the share to the system chooser, then reports it through payHandler (what 2).
     */
    public void showShareDialog(ShareModel model) {
        if (model == null) {
            if (defaultShare == null) {
                initShare();
            }
            model = defaultShare;
        }
        share(this, model);
        payHandler.sendEmptyMessage(2);
    }

    static void share(Activity activity, ShareModel model) {
        String text = TextUtils.isEmpty(model.getUrl()) ? model.getContent()
                : model.getContent() + " " + model.getUrl();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, model.getTitle()).putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, model.getTitle()));
    }

    public void navigateBack() {
        closePage();
    }

    public abstract void onPayPrepared();

    public abstract void onPrepayFailed();

    public abstract void onPayStartFailed();

    public abstract void onPaySucceeded();

    public abstract void onPayFailed();

    public abstract void onShareSucceeded();
}
