/*
 * Turns pull-to-refresh messages into JavaScript calls on the owning MyRedPacketActivity's web
 * view. MSG_PULL_DOWN loads the pull-down refresh script, and MSG_PULL_UP loads the pull-up script
 * between two debug logs. Any other message code does nothing.
 */
package com.ixsalor.fcw.ui.activity.redpacket;

import android.os.Handler;
import android.os.Message;

import com.ixsalor.fcw.hybrid.JsMessages;
import com.ixsalor.fcw.util.LogUtil;

class RedPacketMessageHandler extends Handler {
    final MyRedPacketActivity activity;

    RedPacketMessageHandler(MyRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MyRedPacketActivity.MSG_PULL_DOWN:
                activity.getWebView().loadUrl(JsMessages.getPullDownRefreshText());
                break;
            case MyRedPacketActivity.MSG_PULL_UP:
                LogUtil.logDebug("TAG", "PULL_UP_TO_REFRESH start");
                activity.getWebView().loadUrl(JsMessages.getPullUpRefreshText());
                LogUtil.logDebug("TAG", "PULL_UP_TO_REFRESH end");
                break;
        }
    }
}
