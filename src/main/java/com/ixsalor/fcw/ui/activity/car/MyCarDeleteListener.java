/*
 * A dialog callback for the car list that calls MyCarsActivity.deleteCar with the stored car id
 * when choice 1 is picked; other choices are ignored.
 */
package com.ixsalor.fcw.ui.activity.car;

import com.ixsalor.fcw.util.DialogUtils;

class MyCarDeleteListener implements DialogUtils.DialogClickListener {
    final MyCarsActivity activity;
    final long carId;

    MyCarDeleteListener(MyCarsActivity activity, long carId) {
        this.activity = activity;
        this.carId = carId;
    }

    @Override
    public void onResult(int choice) {
        switch (choice) {
            case 1:
                activity.deleteCar(carId);
                break;
        }
    }
}
