/*
 * A dialog callback that deletes one car through EditCarInfoActivity.dispatchDeleteCar when choice
 * 1 is picked.
 */
package com.ixsalor.fcw.ui.activity.car;

import com.ixsalor.fcw.util.DialogUtils;

class EditCarDeleteListener implements DialogUtils.DialogClickListener {
    final EditCarInfoActivity activity;
    final long carId;

    EditCarDeleteListener(EditCarInfoActivity activity, long carId) {
        this.activity = activity;
        // The car id is captured when the dialog is built, so the callback acts on that car.
        this.carId = carId;
    }

    @Override
    public void onResult(int choice) {
        switch (choice) {
            case 1:
                EditCarInfoActivity.dispatchDeleteCar(activity, carId);
                break;
        }
    }
}
