/*
 * Click handler bound to one keyword string. On click it asks the shared navigator to open the
 * shop detail screen for that keyword, using the map activity's context.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.view.View;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;

class StoreKeywordClickListener implements View.OnClickListener {

    final StoreMapActivity activity;
    final String keyword;

    StoreKeywordClickListener(StoreMapActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().openShopDetailAction(activity.context,
                keyword);
    }
}
