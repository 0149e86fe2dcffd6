/*
 * Handles the avatar-source dialog for UserInfoActivity. Choice 0 starts the camera into a freshly
 * named file and remembers that path; choice 1 opens the photo picker. Both results return through
 * the activity's onActivityResult.
 */
package com.ixsalor.fcw.ui.activity.mine;

import com.ixsalor.fcw.dao.PhotoPathSpManager;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.PhotoUtils;
import com.ixsalor.fcw.util.StorageUtil;

class AvatarSourceListener implements DialogUtils.DialogClickListener {
    final UserInfoActivity activity;

    AvatarSourceListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int position) {
        switch (position) {
            case 0:
                String dir = StorageUtil.getCameraDir(activity.context);
                String name = FormatUtil.generatePhotoName();
                PhotoUtils.takePhoto(activity, dir, name, UserInfoActivity.REQUEST_CAMERA);
                // The full path is saved so handleCameraResult can fall back to it when the camera
                // result intent yields no path.
                PhotoPathSpManager.getInstance().savePhotoPath(activity.context, dir + name);
                break;
            case 1://相册
                PhotoUtils.pickPhoto(activity.context);
                break;
        }
    }
}
