/*
 * Edits the user's nickname. The field is prefilled from the cached user info, and a click on
 * tv_right calls submitNickname, which prompts, closes unchanged, or sends request 101. A
 * successful 101 response replaces the cached user info, shows a success toast and closes the
 * page.
 */
package com.ixsalor.fcw.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.UserInfoRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.LoginResponse;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.LogUtil;

/**
 * 修改呢称
 */
public class ModifyNickNameActivity extends BaseComponentActivity {

    private static final String TAG = ModifyNickNameActivity.class.getSimpleName();

    /**
     * 编辑呢称
     */
    private EditText nickNameEdit;

    /**
     * 容器
     */
    private LinearLayout containerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        // initViews must run before initListeners, which uses the container found there.
        initListeners();

        setPageState(R.string.txt_nickname);
        setRightText(R.string.txt_save);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        nickNameEdit = (EditText) findViewById(R.id.et_nickName);
        // Expects the cached user view model and its user_info to be present; the name is read as
        // a CharSequence only for the emptiness check.
        CharSequence curNickName = UserInfoStore.getInstance().getUserViewModel().getUser_info().getNickname();
        if (!TextUtils.isEmpty(curNickName)) {
            nickNameEdit.setText(curNickName);
            // Moves the cursor to the end of the prefilled name, for example after the fourth
            // character of a four-letter name.
            nickNameEdit.setSelection(nickNameEdit.getText().toString().length());
        }
        containerLayout = (LinearLayout) findViewById(R.id.container);
    }

    @Override
    protected void initListeners() {
        // The container is clickable, so a tap outside the field reaches onClick, which hides the
        // keyboard and does nothing more.
        containerLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }


    @Override
    public void onRequestResult(int requestSymbol, Req.Result result, BaseResponseData data) {
        // Any exception while handling the response is printed and swallowed, leaving the page
        // open with no toast.
        try{

        switch (requestSymbol) {
            case 101:
                // 101 must match the id passed in submitNickname. The returned user replaces the
                // cached one before closePage, so later reads see the new name.
                if (RequestResultHelper.checkResult(context, result, data)) {
                    // A passed check with another response type is ignored, so the page stays
                    // open.
                    if (data instanceof LoginResponse.UserInfo) {
                        // 更新本地缓存的数据
                        LoginResponse.UserInfo login = (LoginResponse.UserInfo) data;
                        // login.getData() is logged before it is saved; a null there throws and is
                        // caught below, so the cache is not updated.
                        LogUtil.logDebug(TAG, "login.getData().toString() --> " + login.getData().toString());
                        UserInfoStore.getInstance().saveUserInfo(login.getData());
                        LogUtil.logDebug(TAG, "UserView --> " + UserInfoStore.getInstance().getUserViewModel().toString());
                        showToast((CharSequence) getString(R.string.txt_modify_nick_name_success));
                        closePage();
                    }
                }
                break;
        }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // The keyboard is hidden for every click, before the id is checked.
        hideKeyboard(nickNameEdit);
        switch (viewId) {
            case R.id.tv_right:
                submitNickname();
                break;
        }
    }


    /**
     * An empty name only shows a prompt. A name equal to the current one skips the request and
     * goes straight to closePage. The text is not trimmed, so a name made only of spaces is sent.
     */
    private void submitNickname() {
        String nickName = nickNameEdit.getText().toString();

        // 如果是空就提示
        if (TextUtils.isEmpty(nickName)) {
            showToast((CharSequence) getString(R.string.txt_input_nick_name_first));
        } else {
            // The comparison is case- and space-sensitive, so "abc " differs from "abc" and is
            // sent.
            String curNickName = UserInfoStore.getInstance().getUserViewModel().getUser_info().getNickname();
            // 如果相等则跳过
            if (nickName.equals(curNickName)) {
                closePage();
                return;
            }
            // 请求服务修改呢称
            UserInfoRequest.getInstance().updateNickname(context,
                    101,
                    UserInfoStore.getInstance().getUserId(),
                    nickName
            );
        }
    }
}
