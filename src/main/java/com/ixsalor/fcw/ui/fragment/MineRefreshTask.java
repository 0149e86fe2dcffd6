package com.ixsalor.fcw.ui.fragment;

/**
 * When run, it calls updateUserInfo on the fragment's feedbackAgent.
 */
class MineRefreshTask implements Runnable {
    final MineFragment fragment;

    MineRefreshTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.feedbackAgent.updateUserInfo();
    }
}
