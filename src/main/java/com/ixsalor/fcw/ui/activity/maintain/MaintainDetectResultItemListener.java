package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.model.viewmodel.DetectItemModel;
import com.ixsalor.fcw.ui.adapter.DetectItemAdapter;

class MaintainDetectResultItemListener implements DetectItemAdapter.OnItemClickListener {
    final MaintainDetectResultActivity activity;

    MaintainDetectResultItemListener(MaintainDetectResultActivity maintainDetectResultActivity) {
        this.activity = maintainDetectResultActivity;
    }

    /**
     * Must-replace items are not toggled by a tap. A dialog is shown instead.
     */
    @Override
    public void onItemClick(int position) {
        DetectItemModel model = (DetectItemModel) activity.mustReplaceAdapter.getItems().get(position);
        activity.showItemDialog(model);
    }
}
