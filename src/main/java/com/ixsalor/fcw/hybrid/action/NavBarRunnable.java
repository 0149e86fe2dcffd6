/*
 * Runnable that NavBarAction posts to the UI thread; running it calls navigateBack on the stored
 * activity and takes no payload.
 */
package com.ixsalor.fcw.hybrid.action;

import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;

class NavBarRunnable implements Runnable {

    final NavBarAction navBarAction;
    final BaseCordovaActivity activity;
    NavBarRunnable(final NavBarAction navBarAction,final BaseCordovaActivity activity){
        this.navBarAction = navBarAction;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateBack();
    }
}
