/*
 * Toggles a keep detect item on tap. The item at the tapped position flips its checked flag, the
 * keep list redraws and the selected count is recomputed.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.model.viewmodel.DetectItemModel;
import com.ixsalor.fcw.ui.adapter.DetectItemAdapter;

class MaintainDetectResultClickListener implements DetectItemAdapter.OnItemClickListener {
    final MaintainDetectResultActivity activity;

    MaintainDetectResultClickListener(MaintainDetectResultActivity maintainDetectResultActivity) {
        this.activity = maintainDetectResultActivity;
    }

    @Override
    public void onItemClick(int position) {
        DetectItemModel model = (DetectItemModel) activity.keepAdapter.getItems().get(position);
        model.setIsChecked(!model.isChecked());
        activity.keepAdapter.notifyDataSetChanged();
        // Recounts after the flip so the total includes this change.
        activity.refreshCounts();
    }
}
