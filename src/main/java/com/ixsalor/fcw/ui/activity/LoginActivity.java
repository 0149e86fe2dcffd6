/*
 * Logs a user in with a phone number and an SMS verification code. Asking for a code sends request
 * 100 through SessionRequest and starts the shared IdentifyCodeCountdown, which lives outside the
 * activity, so a countdown already running is rebound to the button when the page is rebuilt.
 * Logging in sends request 101. Both answers arrive in onRequestResult, which saves the session or
 * the user, broadcasts a login refresh, uploads online cars, resumes the page chosen before login
 * and then decides whether to show red packet screens before closing.
 */
package com.ixsalor.fcw.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.facade.SessionRequest;
import com.ixsalor.fcw.business.facade.UserInfoRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.CarDao;
import com.ixsalor.fcw.dao.CouponSpManager;
import com.ixsalor.fcw.dao.RedPacketSpManager;
import com.ixsalor.fcw.dao.SessionSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.LoginResponse;
import com.ixsalor.fcw.model.viewmodel.RedPacketData;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.activity.redpacket.RedPacketActivity;
import com.ixsalor.fcw.util.IdentifyCodeCountdown;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.widget.EnableButton;

import java.util.List;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseComponentActivity {

    static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Passed to SessionRequest along with the handler when a code is requested; the request itself
     * is tagged with task id 100, which is what onRequestResult checks.
     */
    private static final int REQUEST_IDENTIFY = 0;

    private EditText phoneInput;

    private EditText codeInput;

    /**
     * Starts disabled in initViews and is enabled there only when no countdown is running; a
     * running countdown is bound to it instead.
     */
    EnableButton identifyButton;

    private Button loginButton;

    private TextView protocolText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initViews();

        initListeners();

        setPageState(R.string.txt_login);
    }

    /**
     * One listener object is kept for the activity's lifetime and handed to IdentifyCodeCountdown
     * both in initViews and whenever a new countdown starts.
     */
    private IdentifyCodeCountdown.FinishListener smsListener
            = new LoginCountdownListener(this);

    private LinearLayout container;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        protocolText = (TextView) findViewById(R.id.tv_protocol);
        protocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        phoneInput = (EditText) findViewById(R.id.et_phone_num);

        codeInput = (EditText) findViewById(R.id.et_identify_code);

        loginButton = (Button) findViewById(R.id.btn_login);

        container = (LinearLayout) findViewById(R.id.container);

        identifyButton = (EnableButton) findViewById(R.id.btn_identify);
        identifyButton.setOnEnableListener(new LoginButtonStateListener(this));

        identifyButton.setEnabled(false);
        identifyButton.setOnClickListener(this);
        if (IdentifyCodeCountdown.isRunning()) {
            IdentifyCodeCountdown.bindButton(identifyButton);
        } else {
            identifyButton.setEnabled(true);
        }
        IdentifyCodeCountdown.setFinishListener(smsListener);
    }

    @Override
    protected void initListeners() {
        loginButton.setOnClickListener(this);
        // 空处收起键盘
        container.setOnClickListener(this);
        // 协议
        protocolText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // 关闭键盘
        hideKeyboard(phoneInput);

        // The keyboard is hidden first for every click, so a tap on the empty container, which has
        // no case here, only dismisses it.
        switch (v.getId()) {
            case R.id.btn_identify:// 请求验证码
                requestIdentifyCode();
                break;
            case R.id.btn_login:// 登录
                login();
                break;
            case R.id.tv_protocol:// 协议
                ActivityNavigator.getInstance()
                        .openWebView(context,
                                getString(R.string.txt_register_protocol),
                                getString(R.string.url_register_protocol));
                break;
            default:
                break;
        }
    }

    private void bindSmsTimer() {
        IdentifyCodeCountdown.startWithButton(this,
                identifyButton, smsListener);
    }


    // 请求标识，防止重复发送验证码请求
    private boolean requesting = false;

    public boolean isRequesting() {
        return requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    private void requestIdentifyCode() {
        String phoneNum = phoneInput.getText().toString();

        // Only a non-empty number of exactly 11 characters is sent; a 10 or 12 character entry
        // gets the 11-digit hint toast instead. The characters themselves are not checked here.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            if (isRequesting()) {
                showToastRes(R.string.txt_getting_identify_code);
            } else {
                setRequesting(true);
                showProgressRes(R.string.txt_getting_identify_code);
                // Task id 100 is the value onRequestResult uses to recognise this answer.
                SessionRequest.getInstance().sendRequest(this, handler, REQUEST_IDENTIFY, 100, phoneNum);
            }
        } else {
            showToastRes(R.string.txt_input_11_phone_num);
        }
    }

    /**
     * Created during construction, so it already exists before initViews runs or any click can
     * send a request.
     */
    private Handler handler = new LoginResultHandler(this);

    private void login() {
        String phoneNum = phoneInput.getText().toString();
        String code = codeInput.getText().toString();

        // Same 11-character rule as the code request, then the code must be non-empty; no progress
        // indicator is shown for login, though the result handler still calls hideLoading.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            showToastRes(R.string.txt_input_11_phone_num);
        } else if (TextUtils.isEmpty(code)) {
            showToastRes(R.string.hint_input_identify_code);
        } else {
            // Task id 101 marks the login answer; unlike the code request, no handler is passed.
            SessionRequest.getInstance().sendRequest(this, 101, phoneNum, code);
        }
    }

    @Override
    public void onRequestResult(int taskId, Req.Result status,
                                BaseResponseData data) {
        try {
            // Hidden first for every result, whether it succeeded or not.
            hideLoading();
            if (taskId == 100) {// 请求验证码
                // The countdown starts only after the server accepts the request and the data is
                // an IdentifyCode, and the session id from that answer is then stored.
                if (RequestResultHelper.checkResult(context,
                        status, data)) {
                    if (data instanceof LoginResponse.IdentifyCode) {
                        // 绑定倒计时事件侦听
                        bindSmsTimer();
                        LoginResponse.IdentifyCode smsResponse = (LoginResponse.IdentifyCode) data;
                        SessionSpManager.getInstance().saveSession(this, smsResponse.getData().getSess_id());
                    }
                }
            } else if (taskId == 101) {// 验证码登录
                if (RequestResultHelper.checkResult(context,
                        status, data)) {
                    if (data instanceof LoginResponse.UserInfo) {
                        LoginResponse.UserInfo userInfo =
                                (LoginResponse.UserInfo) data;

                        // 存储用户信息
                        UserInfoStore.getInstance().saveUserInfo(userInfo.getData());

                        // 登录刷新用户信息
                        BroadcastSender.getInstance().sendLoginRefresh(context);

                        showToast(getString(R.string.txt_login_success));

                        // Cars stored locally with online flag 1 are sent as a JSON array together
                        // with the new user id; nothing is sent when the list is null or empty.
                        List list = CarDao.getInstance(context).listByOnline(1);
                        if (list != null && list.size() > 0) {
                            LogUtil.logDebug(TAG, "db list.size() ---> " + list.size());
                            UserInfoRequest.getInstance().sendRequest(UserInfoStore.getInstance().getUserId(), new Gson().toJson(list));
                        }

                        // 打开登录前选择的界面
                        ActivityNavigator.getInstance().resumeAfterLogin(context, getIntent().getIntExtra(
                                ActivityNavigator.EXTRA_NEXT_ACTIVITY, ActivityNavigator.REQUEST_CODE_NONE));

                        // No packet to show (null item or is_coupon 0): a stored red packet
                        // service id above 0, say 5, is reset to -1 and the red packet list opens;
                        // otherwise a coupon id above 0 is reset to -1 and the same list opens. A
                        // real packet opens RedPacketActivity in login mode. Every path closes
                        // this page.
                        RedPacketData redPacketData = userInfo.getData().getItem();
                        // 判断是否有红包
                        if ((redPacketData == null) || (redPacketData != null && redPacketData.getIs_coupon() == 0)) {
                            if (RedPacketSpManager.getInstance().getRedPacketServiceId(context) > 0) {
                                // 赋初值 -1
                                RedPacketSpManager.getInstance().saveRedPacketServiceId(context, -1);
                                ActivityNavigator.getInstance().openMyRedPackets(context);
                                closePage();
                            } else {
                                if (CouponSpManager.getInstance().getCouponId(context) > 0) {
                                    CouponSpManager.getInstance().saveCouponId(context, -1);
                                    ActivityNavigator.getInstance().openMyRedPackets(context);
                                }
                                closePage();
                            }
                        } else {
                            ActivityNavigator.getInstance()
                                    .openRedPacket(context, RedPacketActivity.ENTER_MODE.LOGIN_ENTER,
                                            redPacketData);
                            closePage();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while handling either answer is printed and swallowed.
            e.printStackTrace();
        }
    }
}
