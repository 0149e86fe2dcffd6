/*
 * Runnable posted after a pull; when it runs it sends the order list request again.
 */
package com.ixsalor.fcw.ui.fragment;

class MyOrderRefreshTask implements Runnable {
    final MyOrderRefreshListener listener;

    MyOrderRefreshTask(MyOrderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadOrders();
    }
}
