/*
 * Runnable posted after a pull; it only ends the refresh indicator and loads no new violations.
 */
package com.ixsalor.fcw.ui.fragment;

class ViolationRefreshTask implements Runnable {
    final ViolationRefreshListener listener;

    ViolationRefreshTask(ViolationRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refreshListView.onRefreshComplete();
    }
}
