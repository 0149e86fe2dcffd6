/*
 * Forwards the car captured at bind time to the MaintainDetectCarAdapter's listener through
 * onCarClick when clicked, and does nothing while that listener is null.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.MyCarModel;

class MyCarClickListener implements View.OnClickListener {
    final MaintainDetectCarAdapter adapter;
    final MyCarModel car;

    MyCarClickListener(MaintainDetectCarAdapter carAdapter, MyCarModel carModel) {
        adapter = carAdapter;
        car = carModel;
    }

    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onCarClick(car);
    }
}
