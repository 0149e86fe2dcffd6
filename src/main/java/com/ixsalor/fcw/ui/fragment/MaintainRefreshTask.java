/*
 * Runnable posted after a pull; when it runs it calls the fragment's loadOrders.
 */
package com.ixsalor.fcw.ui.fragment;

class MaintainRefreshTask implements Runnable {
    final MaintainRefreshListener listener;

    MaintainRefreshTask(MaintainRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadOrders();
    }
}
