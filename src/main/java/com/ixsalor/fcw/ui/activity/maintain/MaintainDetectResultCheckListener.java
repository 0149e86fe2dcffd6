/*
 * Toggles a pending detect item on tap. The item at the tapped position flips its checked flag,
 * the pending list redraws and the selected count is recomputed.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.model.viewmodel.DetectItemModel;
import com.ixsalor.fcw.ui.adapter.DetectItemAdapter;

class MaintainDetectResultCheckListener implements DetectItemAdapter.OnItemClickListener {
    final MaintainDetectResultActivity activity;

    MaintainDetectResultCheckListener(MaintainDetectResultActivity maintainDetectResultActivity) {
        this.activity = maintainDetectResultActivity;
    }

    @Override
    public void onItemClick(int position) {
        DetectItemModel model = (DetectItemModel) activity.pendingAdapter.getItems().get(position);
        model.setIsChecked(!model.isChecked());
        activity.pendingAdapter.notifyDataSetChanged();
        // Recounts after the flip so the total includes this change.
        activity.refreshCounts();
    }
}
