/*
 * Answers any pull-to-refresh on the maintenance list by posting a task to the fragment's handler
 * that calls loadOrders one second later; the direction is ignored.
 */
package com.ixsalor.fcw.ui.fragment;

import android.view.View;

import com.ixsalor.fcw.widget.ptrlist.PullToRefreshBase;

class MaintainRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MaintainOrderFragment fragment;

    MaintainRefreshListener(MaintainOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(View refreshView, int direction) {
        fragment.handler.postDelayed(new MaintainRefreshTask(this), 1000);
    }
}
