package com.ixsalor.fcw.ui.activity.maintain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast delivered here triggers closePage, whatever its action or extras.
 */
class FinishActivityReceiver extends BroadcastReceiver {

  final MaintainDetectActivity activity;

  FinishActivityReceiver(MaintainDetectActivity maintainDetectActivity) {
    this.activity = maintainDetectActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.closePage();
  }
}
