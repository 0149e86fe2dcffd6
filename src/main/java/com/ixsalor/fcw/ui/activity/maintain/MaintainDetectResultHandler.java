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
        // 0, 1 and 2 advance the progress, score and match steps. 3 ends the match: it hides the
        // success layout and, when isProductListEmpty returns false, opens the recommendation screen.
        switch (msg.what) {
            case 0:
                activity.advanceProgress();
                break;
            case 1:
                activity.advanceScoreProgress();
                break;
            case 2:
                activity.advanceMatch();
                break;
            case 3:
                try {
                    activity.matchSuccessLayout.setVisibility(View.GONE);
                    if (!activity.isProductListEmpty()) {
                        ActivityNavigator.getInstance().openMaintainRecommend(activity.context, activity.productListResponse, activity.maintainModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showToastRes(R.string.txt_match_failed);
                }
                break;
            default:
                break;
        }
    }
}
