/*
 * Routes taps on the must-replace list to the activity. The tapped item is looked up by position
 * in mustReplaceAdapter and handed over.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.model.viewmodel.DetectItemModel;
import com.ixsalor.fcw.ui.adapter.DetectItemAdapter;

class MaintainDetectResultItemListener implements DetectItemAdapter.OnItemClickListener {
    final MaintainDetectResultActivity activity;

    MaintainDetectResultItemListener(MaintainDetectResultActivity maintainDetectResultActivity) {
        this.activity = maintainDetectResultActivity;
    }

    /**
     * A tap toggles the must-replace item through toggleItem, which may ask first.
     */
    @Override
    public void onItemClick(int position) {
        DetectItemModel model = (DetectItemModel) activity.mustReplaceAdapter.getItems().get(position);
        activity.toggleItem(model);
    }
}
