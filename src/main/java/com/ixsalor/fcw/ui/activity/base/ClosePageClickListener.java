package com.ixsalor.fcw.ui.activity.base;

import android.view.View;

class ClosePageClickListener implements View.OnClickListener {

    final BasePtrListActivity activity;

    ClosePageClickListener(BasePtrListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click goes to closePage on the owning list activity.
        activity.closePage();
    }
}
