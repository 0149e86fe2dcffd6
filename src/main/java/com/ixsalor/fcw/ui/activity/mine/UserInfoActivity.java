/*
 * Shows and edits the signed-in user's profile: nickname, phone, gender and avatar. Each resume
 * first paints the cached profile from UserInfoStore, then requests a fresh copy with job id 100,
 * and onRequestResult saves accepted replies back to the store. Clicks open dialogs whose
 * listeners in this package reach back into the package-visible context, sexText and gender. An
 * avatar change runs through the camera or the gallery, then ClipPictureActivity for cropping,
 * then AvatarUploadTask, each step routed by request code in onActivityResult.
 */
package com.ixsalor.fcw.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.UserInfoRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.PhotoPathSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.LoginResponse;
import com.ixsalor.fcw.model.viewmodel.UserViewModel;
import com.ixsalor.fcw.network.AvatarUploadTask;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.ImageLoaderUtil;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.util.PhotoUtils;
import com.ixsalor.fcw.util.StorageUtil;
import com.ixsalor.fcw.widget.CircleImageView;

import java.io.File;

public class UserInfoActivity extends BaseComponentActivity {
    /** 裁剪请求码 */
    public static final int REQUEST_CROP = 3;
    /** 拍照请求码 */
    public static final int REQUEST_CAMERA = 11;
    public static final int REQUEST_RESERVED = 2;
    public static final int REQUEST_CODE_EXTRA = 130;
    /**
     * Matched in onActivityResult: REQUEST_SELECT_IMAGE leads to handleCaptureResult and
     * REQUEST_GALLERY to handleGalleryResult.
     */
    private static final int REQUEST_SELECT_IMAGE = 0;
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_OTHER = 2;
    /**
     * Log tag, also used by ResultHandler.
     */
    static final String TAG = UserInfoActivity.class.getSimpleName();
    /** 昵称布局 */
    private RelativeLayout nicknameLayout;
    /** 头像布局 */
    private RelativeLayout headLayout;
    /** 性别 */
    private RelativeLayout sexLayout;
    /** 头像 */
    private CircleImageView avatarView;
    /** 退出登录 */
    private Button logoutButton;
    private TextView nicknameText;
    private TextView phoneText;
    /**
     * Package-visible so GenderSelectListener can set the label directly.
     */
    TextView sexText;
    /**
     * Current gender code, reloaded from the store in refreshUserInfo and changed by
     * GenderSelectListener; 1 shows male and any other value female.
     */
    int gender = 1;
    /**
     * Created during construction, so the handler binds to the looper of the thread that creates
     * the activity.
     */
    private Handler resultHandler = new ResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // initViews must run before initListeners, which sets click listeners on the views it
        // finds.
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_user_info));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        nicknameLayout = (RelativeLayout) findViewById(R.id.layout_nickName);
        headLayout = (RelativeLayout) findViewById(R.id.layout_head_img);
        avatarView = (CircleImageView) findViewById(R.id.iv_head_img);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        sexLayout = (RelativeLayout) findViewById(R.id.layout_sex);
        sexText = (TextView) findViewById(R.id.tv_sex);
        nicknameText = (TextView) findViewById(R.id.tv_nickName);
        phoneText = (TextView) findViewById(R.id.tv_phoneNum);
    }

    @Override
    protected void initListeners() {
        nicknameLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Dispatches on job id: 100 is the profile fetch, 102 the gender update and 104 the avatar
     * upload. A reply is kept only when checkResult passes and the payload is a
     * LoginResponse.UserInfo. Any exception is printed, not rethrown.
     */
    @Override
    public void onRequestResult(int what, final Req.Result result, final BaseResponseData data) {
        try {
            switch (what) {
                case 100:
                    if (RequestResultHelper.checkResult(context, result, data)) {
                        if (data instanceof LoginResponse.UserInfo) {
                            LoginResponse.UserInfo login = (LoginResponse.UserInfo) data;
                            LogUtil.logDebug(TAG, "login.getData().toString() --> " + login.getData().toString());
                            // Saving updates the store, but the screen is repainted only by
                            // refreshUserInfo on the next onResume.
                            UserInfoStore.getInstance().saveUserInfo(login.getData());
                            LogUtil.logDebug(TAG, "UserView --> " + UserInfoStore.getInstance().getUserViewModel().toString());
                        }
                    }
                    break;
                case 104:
                    // For the upload reply only checkResult is called; the avatar on screen is not
                    // changed here.
                    if (RequestResultHelper.checkResult(context, result, data)) {

                    }
                    break;
                case 102:
                    //修改性别结果
                    if (RequestResultHelper.checkResult(context, result, data)) {
                        if (data instanceof LoginResponse.UserInfo) {
                            LoginResponse.UserInfo response = (LoginResponse.UserInfo) data;
                            LogUtil.logDebug(TAG, "login.getData().toString() --> " + response.getData().toString());
                            // The server copy replaces the stored profile, so later
                            // refreshUserInfo calls read the new gender.
                            UserInfoStore.getInstance().saveUserInfo(response.getData());
                            LogUtil.logDebug(TAG, "UserView --> " + UserInfoStore.getInstance().getUserViewModel().toString());

                            showToast(getString(R.string.txt_modify_gender_success));
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles clicks from the four views registered in initListeners; the nickname row opens a
     * separate edit screen instead of a dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.layout_head_img:
                showAvatarDialog();
                break;
            case R.id.layout_nickName:
                ActivityNavigator.getInstance().openModifyNickName(context);
                break;
            case R.id.layout_sex:
                showGenderDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached data is painted first so the screen is filled before the fetch reply arrives.
        refreshUserInfo();
        fetchUserInfo();
    }

    /**
     * 初始化用户信息
     */
    private void refreshUserInfo() {
        // Expects the store to return a model with non-null user info. An empty nickname or phone
        // leaves the layout's own text in place.
        UserViewModel userViewModel = UserInfoStore.getInstance().getUserViewModel();
        String nickName = userViewModel.getUser_info().getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            nicknameText.setText(nickName);
        }

        gender = userViewModel.getUser_info().getGender();
        String phone = userViewModel.getUser_info().getMobile();
        if (!TextUtils.isEmpty(phone)) {
            phoneText.setText(phone);
        }

        // Any code other than 1 shows female.
        if (gender == 1) {
            sexText.setText(R.string.txt_male);
        } else {
            sexText.setText(R.string.txt_female);
        }

        String avatarUrl = userViewModel.getUser_info().getAvatar_url();
        String headImg = "http://images.example" + avatarUrl;
        // The relative avatar URL is appended to a fixed host prefix. An empty one skips loading
        // and keeps whatever image is already shown.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoaderUtil.displayImage(headImg, avatarView, ImageLoaderUtil.getDefaultOptions());
        }

    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        // The reply arrives in onRequestResult under job id 100.
        UserInfoRequest.getInstance().sendRequest(this, 100,
                UserInfoStore.getInstance().getUserId());
    }

    private void showAvatarDialog() {
        // AvatarSourceListener either starts the camera with REQUEST_CAMERA or opens the picker.
        DialogUtils.showAvatarOptions(this, new AvatarSourceListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    handleCameraResult(data);
                    break;
                case REQUEST_SELECT_IMAGE:
                    handleCaptureResult(data);
                    break;
                case REQUEST_GALLERY:
                    handleGalleryResult(data);
                    break;
                case REQUEST_CROP:
                    uploadAvatar(data);
                    break;
            }
        }
    }

    /**
     * 相机拍摄结果处理，需进行裁剪
     *
     * @param data 结果
     */
    private void handleCameraResult(Intent data) {
        // Tries the intent first, then the path AvatarSourceListener saved before launching the
        // camera.
        String cameraDir = StorageUtil.getCameraDir(context);
        String photoPath = PhotoUtils.getPathFromIntent(context, data, cameraDir);
        // 取不到路径时使用拍照前保存的路径
        String tempFile = PhotoPathSpManager.getInstance().getPhotoPath(context);
        if (TextUtils.isEmpty(photoPath)) {
            photoPath = tempFile;
        }

        // A toast is shown only when neither path is available; otherwise that file is sent for
        // cropping.
        if (TextUtils.isEmpty(photoPath) && TextUtils.isEmpty(tempFile)) {
            showToast(getString(R.string.txt_get_result_photo_path_failed));
        } else {
            //开始裁剪
            Uri uri = Uri.fromFile(new File(photoPath));
            cropImage(uri);
        }
    }

    /**
     * ClipPictureActivity returns with REQUEST_CROP, which onActivityResult passes to
     * uploadAvatar.
     */
    public void cropImage(Uri uri) {
        Intent i = new Intent(this, ClipPictureActivity.class);
        i.setDataAndType(uri, "image/*");
        startActivityForResult(i, UserInfoActivity.REQUEST_CROP);
    }

    /**
     * 上传头像
     *
     * @param data
     */
    private void uploadAvatar(Intent data) {
        // The cropped bitmap is read from the extra named data. Without extras nothing is uploaded
        // and no message is shown.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // The upload reports back through resultHandler, which passes failures on to
            // onRequestResult.
            AvatarUploadTask avatarUploadTask = new AvatarUploadTask(context, photo, UserInfoStore.getInstance().getUserId(), resultHandler, 0, 104);
            avatarUploadTask.execute();
        }
    }

    /**
     * 拍照返回后处理
     *
     * @param data
     */
    private void handleCaptureResult(Intent data) {
        String cameraDir = StorageUtil.getCameraDir(context);
        // The resolved path only confirms that a file can be found; cropping is given the intent's
        // own Uri.
        String photoPath = PhotoUtils.getPathFromIntent(context, data, cameraDir);
        if (TextUtils.isEmpty(photoPath)) {
            showToastRes(R.string.txt_get_result_photo_path_failed);
        } else {
            //开始裁剪
            cropImage(data.getData());
        }
    }

    /**
     * 相册选择返回后处理
     *
     * @param data
     */
    private void handleGalleryResult(Intent data) {
        // A missing intent or Uri shows a failure toast instead of cropping.
        if (data == null || data.getData() == null) {
            showToast(getString(R.string.txt_pick_photo_failed));
        } else {
            //开始裁剪
            cropImage(data.getData());
        }
    }

    /*********************  性别设置 *****************************/

    /**
     * 显示性别选择对话框
     */
    private void showGenderDialog() {
        // GenderSelectListener compares the choice with gender and sends job 102 only when the
        // choice differs.
        DialogUtils.showGenderOptions(this, new GenderSelectListener(this), gender);
    }

    /*******************   退出登录   *********************/

    /**
     * 显示退出登录对话框
     */
    private void showLogoutDialog() {
        // LogoutListener acts only on choice 1; any other choice leaves the user signed in.
        DialogUtils.showConfirmDialog(context, R.string.txt_confirm_to_logout, R.string.txt_cancel, R.string.txt_confirm, new LogoutListener(this));
    }

}
