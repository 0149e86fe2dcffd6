/*
 * Handles a dialog bound to one maintenance order: button 0 calls the fragment's
 * requestServiceTime with that order's id, and every other button does nothing.
 */
package com.ixsalor.fcw.ui.fragment;

import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.util.DialogUtils;

class MaintainOrderDialogListener implements DialogUtils.DialogClickListener {
    final MaintainOrderFragment fragment;
    final OrderModel order;

    MaintainOrderDialogListener(MaintainOrderFragment fragment, OrderModel order) {
        this.fragment = fragment;
        // Kept so the call uses the order the dialog was opened for, whatever is selected later.
        this.order = order;
    }

    @Override
    public void onResult(int button) {
        switch (button) {
            case 0:
                fragment.requestServiceTime(order.getOrder_id());
                break;

            default:
                break;
        }

    }
}
