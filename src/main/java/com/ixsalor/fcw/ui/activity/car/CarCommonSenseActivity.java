/*
 * Shows a page titled txt_car_common_sense with the activity_common_cordova layout. It sends no
 * requests, attaches no listeners and ignores results and clicks.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.os.Bundle;
import android.view.View;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;

/**
 * 车基本常识
 */
public class CarCommonSenseActivity extends BaseComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initViews();

        initListeners();

        // The title is the only view state set here, since the three init hooks above are empty.
        setPageTitle(getString(R.string.txt_car_common_sense));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_cordova;
    }

    @Override
    public void onRequestResult(int requestId, Req.Result ret, BaseResponseData data) {

    }

    @Override
    public void onClick(View v) {

    }

}
