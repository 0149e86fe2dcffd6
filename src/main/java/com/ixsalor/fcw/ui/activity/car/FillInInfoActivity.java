/*
 * Screen where the user enters the frame and engine numbers for a car that arrives as a MyCarModel
 * extra, then submits the whole car record through CarRequest under tag 101. Both fields are shown
 * masked through MaskTransformation. When the response succeeds and its data is a
 * MyCarResponse.CommitCar, the screen shows a success toast and closes.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.CarRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.MaskTransformation;

public class FillInInfoActivity extends BaseComponentActivity {
    private EditText engineNumEdit;
    private EditText frameNumEdit;
    private MyCarModel myCarModel;

    public MyCarModel getMyCarModel() {
        return myCarModel;
    }

    public void setMyCarModel(MyCarModel myCarModel) {
        this.myCarModel = myCarModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_fill_in_info));
        setRightText(R.string.txt_complete);
        // commitCarInfo reads every other field of the request from this model, so it has to be
        // set before the complete button is pressed.
        setMyCarModel((MyCarModel) getIntent().getSerializableExtra(MyCarModel.TAG));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        engineNumEdit = (EditText) findViewById(R.id.et_engine_num);
        engineNumEdit.setTransformationMethod(new MaskTransformation());
        frameNumEdit = (EditText) findViewById(R.id.et_frame_num);
        frameNumEdit.setTransformationMethod(new MaskTransformation());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_in_info;
    }

    @Override
    public void onRequestResult(int tag, Req.Result result, BaseResponseData data) {
        try {
            // Tag 101 matches the commit sent in commitCarInfo, and checkResult must pass before
            // the response type is checked.
            if (tag == 101 && RequestResultHelper.checkResult(context, result, data)) {
                if (data instanceof MyCarResponse.CommitCar) {
                    showToast((CharSequence) getString(R.string.txt_fill_in_info_success));
                    closePage();
                }
            }
        } catch (Exception e) {
            // Exceptions while handling the response are only printed, and the page stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The right-hand title text, labelled complete in onCreate, triggers the submit.
            case R.id.tv_right:
                commitCarInfo();
                break;
        }
    }

    private void commitCarInfo() {
        String frameNum = frameNumEdit.getText().toString();
        String engineNum = engineNumEdit.getText().toString();
        // The frame number must be exactly six characters, so "12345" or an empty field shows the
        // frame prompt and nothing is sent. The frame number is checked before the engine number.
        if (TextUtils.isEmpty(frameNum) || frameNum.length() != 6) {
            showToastRes(R.string.txt_input_frame_num_first);
            return;
        }
        if (TextUtils.isEmpty(engineNum) || engineNum.length() != 6) {
            showToastRes(R.string.txt_input_engine_num_first);
            return;
        }
        // The entered values are stored on the model, with the frame number going to the vin
        // field, and the same strings are also passed straight into the request.
        getMyCarModel().setEngine_no(engineNum);
        getMyCarModel().setVin_no(frameNum);
        String carId = String.valueOf(getMyCarModel().getCar_id());
        // Numeric ids are sent as strings. The order is user id, car id, area id, plate number,
        // frame number, engine number, then the seating, brand, type, style and pin-info ids.
        CarRequest.getInstance().sendRequest(context, 101,
                UserInfoStore.getInstance().getUserId(), carId, String.valueOf(getMyCarModel().getCar_area_id())
                , getMyCarModel().getCar_number(), frameNum, engineNum,
                String.valueOf(getMyCarModel().getSeating_id()), String.valueOf(getMyCarModel().getCar_brand_id()),
                String.valueOf(getMyCarModel().getCar_type_id()), String.valueOf(getMyCarModel().getCar_style_id()),
                String.valueOf(getMyCarModel().getCar_pin_info_id()));
    }
}
