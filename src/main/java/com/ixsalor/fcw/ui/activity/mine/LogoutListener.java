/*
 * Reacts to the logout confirmation dialog for UserInfoActivity by clearing the stored user,
 * broadcasting a login refresh so other screens can update, and closing the page.
 */
package com.ixsalor.fcw.ui.activity.mine;

import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.util.DialogUtils;

class LogoutListener implements DialogUtils.DialogClickListener {
    final UserInfoActivity activity;

    LogoutListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only choice 1 logs out; any other choice does nothing.
     */
    @Override
    public void onResult(int which) {
        switch (which) {
            case 1:
                // Clearing comes before the broadcast, so anything reading the store on receipt
                // sees the logged-out state.
                UserInfoStore.getInstance().clearUserInfo();
                BroadcastSender.getInstance().sendLoginRefresh(activity.context);
                activity.closePage();
                break;
        }
    }
}
