/*
 * Applies the gender dialog's choice to UserInfoActivity: position 0 maps to gender code 1 (male)
 * and position 1 to code 2 (female). Picking the value already held does nothing. A real change
 * updates the label, sends an update request with job id 102 and records the new code in the
 * activity's gender field.
 */
package com.ixsalor.fcw.ui.activity.mine;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.UserInfoRequest;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.util.DialogUtils;

class GenderSelectListener implements DialogUtils.DialogClickListener {
    final UserInfoActivity activity;

    GenderSelectListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int position) {
        switch (position) {
            case 0:
                //修改前做判断，如果和原性别一样就不需要修改
                if (activity.gender != 1) {
                    // The label is set before the request is sent, so it shows the new choice even
                    // if the update later fails.
                    activity.sexText.setText(R.string.txt_male);

                    UserInfoRequest.getInstance().updateGender(activity.context, 102,
                            UserInfoStore.getInstance().getUserId(), String.valueOf(1));

                    // The field changes locally at once; the stored profile is replaced only when
                    // the job 102 reply passes checkResult in onRequestResult.
                    activity.gender = 1;
                }
                break;
            case 1:
                if (activity.gender != 2) {
                    activity.sexText.setText(R.string.txt_female);

                    UserInfoRequest.getInstance().updateGender(activity.context, 102,
                            UserInfoStore.getInstance().getUserId(), String.valueOf(2));
                    activity.gender = 2;
                }

                break;
        }
    }
}
