/*
 * Confirmation page shown after a comment is accepted, with a share button and a complete button
 * that closes the page. The share dialog comes from the pay-and-share base class. Every payment
 * and share callback here is empty, and request results are ignored.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.ui.activity.base.BasePayShareActivity;

public class CommentSuccessActivity extends BasePayShareActivity {


    private Button shareButton;
    private TextView tipsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        // initViews must run before initListeners, which sets the click listener on shareButton.
        initListeners();
        setRightText(R.string.txt_complete);
        initShare();
        setPageState(R.string.txt_comment_success);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        shareButton = (Button) findViewById(R.id.btn_share);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        // The promotional tip is filled in but kept invisible; INVISIBLE still reserves its space
        // in the layout.
        tipsText.setVisibility(View.INVISIBLE);
        tipsText.setText(Html.fromHtml("让美好感动深圳，把爱传递亲朋！<br>立即分享，即得<font color=red>30元</font>现金券！"));
    }

    @Override
    protected void initListeners() {
        shareButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_success;
    }

    @Override
    public void onRequestResult(int what, final Req.Result result, final BaseResponseData data) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The right button, labelled complete, calls closePage.
            case R.id.tv_right:
                closePage();
                break;
            case R.id.btn_share:
                // A null model is passed, so the content of the share dialog is left to the base
                // class.
                showShareDialog((ShareModel) null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPayPrepared() {

    }

    @Override
    public void onPayStartFailed() {

    }

    @Override
    public void onPaySucceeded() {

    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onPrepayFailed() {

    }

    @Override
    public void onShareSucceeded() {

    }
}
