/*
 * Counts the selected detect items off the UI thread and writes the count into countView.
 * doInBackground calls countSelected, and onPostExecute hands the text to SelectedCountUpdater on
 * the UI thread.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * 异步任务计数
 */
class MaintainDetectResultTask extends AsyncTask<Void, Integer, String> {

    final MaintainDetectResultActivity activity;

    MaintainDetectResultTask(MaintainDetectResultActivity maintainDetectResultActivity) {
        this.activity = maintainDetectResultActivity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return computeSelectedCount(params);
    }

    @Override
    protected void onPostExecute(String result) {
        updateCountText(result);
    }

    protected void updateCountText(String result) {
        super.onPostExecute(result);
        // An empty result leaves countView unchanged.
        if (!TextUtils.isEmpty(result)) {
            activity.runOnUiThread(new SelectedCountUpdater(this, result));
        }
    }

    protected String computeSelectedCount(Void... params) {
        return String.valueOf(activity.countSelected());
    }
}
