/*
 * Confirm-dialog callback for one order: button 0 calls the fragment's finishService with that
 * order's id, and every other button is ignored.
 */
package com.ixsalor.fcw.ui.fragment;

import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.util.DialogUtils;

class MyOrderDialogListener implements DialogUtils.DialogClickListener {
    final MyOrderFragment fragment;
    final OrderModel order;

    MyOrderDialogListener(MyOrderFragment fragment, OrderModel order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onResult(int button) {
        switch (button) {
            case 0:
                // The id comes from the order captured when the dialog was built, not from the
                // fragment's current selectedOrder.
                fragment.finishService(order.getOrder_id());
                break;

            default:
                break;
        }
    }
}
