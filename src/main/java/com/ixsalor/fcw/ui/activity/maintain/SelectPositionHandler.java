/*
 * Plain Handler for the position screen that only runs tasks posted to it, such as the delayed map
 * move.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.os.Handler;

class SelectPositionHandler extends Handler {

  final SelectPositionActivity activity;

  SelectPositionHandler(SelectPositionActivity selectPositionActivity) {
    this.activity = selectPositionActivity;
  }
}
