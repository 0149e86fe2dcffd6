/*
 * Handles the answer from a confirm dialog about one must-replace detect item. Only button 1
 * changes anything: it flips the item, redraws the must-replace list and recounts the selection.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.ixsalor.fcw.model.viewmodel.DetectItemModel;
import com.ixsalor.fcw.util.DialogUtils;

class DetectItemCheckCallback implements DialogUtils.DialogClickListener {
    final MaintainDetectResultActivity activity;

    final DetectItemModel model;

    final boolean checked;

    DetectItemCheckCallback(MaintainDetectResultActivity maintainDetectResultActivity,
                            DetectItemModel itemModel,
                            boolean isChecked) {
        activity = maintainDetectResultActivity;
        model = itemModel;
        checked = isChecked;
    }

    @Override
    public void onResult(int which) {
        switch (which) {
            case 1:
                // Uses the checked flag captured when the dialog was built, not the item's current
                // state. The item therefore ends opposite to what it was when the user was asked.
                model.setIsChecked(!checked);
                activity.mustReplaceAdapter.notifyDataSetChanged();
                activity.refreshCounts();
                break;
            default:
                break;
        }
    }
}
