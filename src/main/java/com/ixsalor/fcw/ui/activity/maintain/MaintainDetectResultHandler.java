/*
 * Runs the detect result screen's timed steps on its looper's thread. Each message's what value
 * selects one activity method, so the activity drives the sequence by sending MSG_PROGRESS,
 * MSG_COUNTDOWN, MSG_MATCH or MSG_FINISH.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;

class MaintainDetectResultHandler extends Handler {
    final MaintainDetectResultActivity activity;

    MaintainDetectResultHandler(MaintainDetectResultActivity maintainDetectResultActivity) {
        this.activity = maintainDetectResultActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The progress, countdown and match messages advance their steps. MSG_FINISH ends the match: it hides the
        // success layout and, when isProductListEmpty returns false, opens the recommendation screen.
        switch (msg.what) {
            case MaintainDetectResultActivity.MSG_PROGRESS:
                activity.advanceProgress();
                break;
            case MaintainDetectResultActivity.MSG_COUNTDOWN:
                activity.advanceScoreProgress();
                break;
            case MaintainDetectResultActivity.MSG_MATCH:
                activity.advanceMatch();
                break;
            case MaintainDetectResultActivity.MSG_FINISH:
                // Any exception while hiding the layout or opening the next screen is printed. It
                // is then reported with the match-failed toast instead of leaving the handler.
                try {
                    activity.matchSuccessLayout.setVisibility(View.GONE);
                    if (!activity.isProductListEmpty()) {
                        // Hands the activity's productListResponse and maintainModel to the
                        // recommendation screen.
                        ActivityNavigator.getInstance().openMaintainRecommend(activity.context, activity.productListResponse, activity.maintainModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showToastRes(R.string.txt_match_failed);
                }
                break;
            // Other what values are ignored.
            default:
                break;
        }
    }
}
