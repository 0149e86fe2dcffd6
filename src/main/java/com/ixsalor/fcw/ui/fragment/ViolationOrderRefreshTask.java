/*
 * Runnable posted after a pull; it calls onSelectionChanged, which sends the violation order
 * request again.
 */
package com.ixsalor.fcw.ui.fragment;

class ViolationOrderRefreshTask implements Runnable {
    final ViolationOrderRefreshListener listener;

    ViolationOrderRefreshTask(ViolationOrderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.onSelectionChanged();
    }
}
