/*
 * Writes the selected count into the detect result screen's countView as HTML, with the count
 * wrapped in its own font color. MaintainDetectResultTask posts it to the UI thread.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.text.Html;

class SelectedCountUpdater implements Runnable {
    final MaintainDetectResultTask task;

    final String text;

    SelectedCountUpdater(MaintainDetectResultTask maintainDetectResultTask, String content) {
        this.task = maintainDetectResultTask;
        this.text = content;
    }

    @Override
    public void run() {
        task.activity.countView.setText(Html.fromHtml("已勾选<font color=\'#007aff\'>" + this.text + "</font>项<font color=\'#969696\'>（可勾选）</font>"));
    }
}
