/*
 * Answers any pull-to-refresh on the violation list by ending the refresh indicator one second
 * later; the direction is ignored and no data is requested.
 */
package com.ixsalor.fcw.ui.fragment;

import android.view.View;

import com.ixsalor.fcw.widget.ptrlist.PullToRefreshBase;

class ViolationRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ViolationFragment fragment;

    ViolationRefreshListener(ViolationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(View refreshView, int direction) {
        fragment.handler.postDelayed(new ViolationRefreshTask(this), 1000);
    }
}
