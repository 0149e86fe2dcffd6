/*
 * Shows a form for a car's province, plate number, frame and engine numbers, seat count and model,
 * all kept in one MyCarModel that the handlers read and write. initByEnterMode runs last in
 * onCreate. It picks the title and buttons, and either loads the model from the intent or creates
 * a new one. Taps on the form's views go through onClick. The model choice comes back from
 * CarBrandSelectedActivity in onActivityResult. submitCar checks the fields, copies them into the
 * model and sends them. In query mode a saved car is also stored in the local car table, and its
 * violation record is opened.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.facade.CarRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.CarDao;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.MaskTransformation;
import com.ixsalor.fcw.util.ProvinceCodeLookup;
import com.ixsalor.fcw.util.ProvinceCodeTable;

/**
 * Edits, adds or queries one car, chosen by the ENTER_MODE int extra. Request 101 submits the car
 * and 102 deletes it. After success, both broadcast a car refresh and then call closePage.
 */
public class EditCarInfoActivity extends BaseComponentActivity {

    /**
     * Request code for the car picker; onActivityResult reads extras only for this code with
     * RESULT_OK.
     */
    private static final int REQUEST_SELECT_CAR = 101;
    /**
     * Seating ids stored in the model; selectSeating writes the same values, 100 and 101, as
     * literals.
     */
    private static final int SEATING_5 = 100;
    private static final int SEATING_7 = 101;

    /**
     * Callers pass the ordinal as the ENTER_MODE int extra: 0 for the my cars list, 1 for add, 2
     * for query.
     */
    public enum ENTER_MODE {MY_CARS_LIST_ENTER, ADD_ENTER, QUERY_ENTER}

    public enum LICENSE_TYPE {ENGINE_NUM, FRAME_NUM}

    private RelativeLayout containerLayout;
    private EditText carNumEdit;
    /**
     * Package visible, unlike the other views, so other classes in this package can reach it.
     */
    TextView provinceText;
    private RelativeLayout provinceLayout;
    private EditText engineNumEdit;
    private EditText frameNumEdit;
    private ImageView seat5Image;
    private ImageView seat7Image;
    private ImageView engineDoubtImage;
    private ImageView frameDoubtImage;
    private TextView carTypeText;
    private Button deleteButton;
    private Button queryButton;
    private RelativeLayout carLayout;

    /**
     * -1 matches no ENTER_MODE ordinal; initByEnterMode replaces it from the intent, where -1 is
     * also the default.
     */
    private int enterMode = -1;
    /**
     * Null until initByEnterMode sets it. It stays null in list mode when the intent carries no
     * car, and for an unknown mode.
     */
    private MyCarModel carModel;

    // Entry point for the delete confirmation listener, which cannot reach the private method.
    static void dispatchDeleteCar(EditCarInfoActivity activity, long carId) {
        activity.deleteCar(carId);
    }

    public int getEnterMode() {
        return enterMode;
    }

    public void setEnterMode(int enterMode) {
        this.enterMode = enterMode;
    }

    public MyCarModel getCarModel() {
        return carModel;
    }

    public void setCarModel(MyCarModel carModel) {
        this.carModel = carModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        // Views must exist before initListeners attaches this activity to them, and before
        // initByEnterMode fills them and hides buttons.
        initViews();

        initListeners();

        initByEnterMode();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        containerLayout = (RelativeLayout) findViewById(R.id.container);

        carNumEdit = (EditText) findViewById(R.id.et_car_num);
        // Puts the cursor after any text the layout already holds.
        carNumEdit.setSelection(carNumEdit.getText().toString().length());
        carNumEdit.setTransformationMethod(new MaskTransformation());

        seat5Image = (ImageView) findViewById(R.id.iv_5_seater);
        seat7Image = (ImageView) findViewById(R.id.iv_7_seater);

        provinceText = (TextView) findViewById(R.id.tv_province);
        provinceLayout = (RelativeLayout) findViewById(R.id.layout_province);

        engineNumEdit = (EditText) findViewById(R.id.et_engine_num);
        engineNumEdit.setTransformationMethod(new MaskTransformation());

        frameNumEdit = (EditText) findViewById(R.id.et_frame_num);
        frameNumEdit.setTransformationMethod(new MaskTransformation());

        carTypeText = (TextView) findViewById(R.id.tv_type_name);
        // The prompt text also marks "no model": submitCar does not copy it into the name, and
        // fillCarInfo falls back to it.
        carTypeText.setText(getString(R.string.txt_select_car_type));

        engineDoubtImage = (ImageView) findViewById(R.id.iv_doubt_engine);
        frameDoubtImage = (ImageView) findViewById(R.id.iv_doubt_frame);

        deleteButton = (Button) findViewById(R.id.btn_delete);
        queryButton = (Button) findViewById(R.id.btn_query_now);

        carLayout = (RelativeLayout) findViewById(R.id.layout_car);

    }

    @Override
    protected void initListeners() {
        // Every listener is this activity, so all taps arrive in onClick and are told apart by
        // view id.
        containerLayout.setOnClickListener(this);

        seat5Image.setOnClickListener(this);
        seat7Image.setOnClickListener(this);

        provinceLayout.setOnClickListener(this);

        engineDoubtImage.setOnClickListener(this);
        frameDoubtImage.setOnClickListener(this);

        deleteButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        carLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_carinfo;
    }

    @Override
    public void onRequestResult(int requestId, Req.Result ret, BaseResponseData data) {
        try {
            // Submit reply. Only query mode takes the new car id from the reply; the other modes
            // only broadcast and close.
            if (requestId == 101) {
                if (RequestResultHelper.checkResult(context, ret, data)) {
                    if (data instanceof MyCarResponse.CommitCar) {

                        MyCarResponse.CommitCar mCommitCar = (MyCarResponse.CommitCar) data;
                        MyCarResponse.CommitCar.CommitModel model = mCommitCar.getData();


                        // Query mode keeps the new id and marks the car with is_online 0. It saves
                        // the car to the local car table for the current user and opens its
                        // violation record, all before the refresh broadcast and close.
                        if (isQueryEnter()) {

                            long id = model.getCar_id();
                            getCarModel().setCar_id(id);
                            getCarModel().setIs_online(0);

                            CarDao.getInstance(context).insertCar(getCarModel(),
                                    UserInfoStore.getInstance().getUserId());
                            ActivityNavigator.getInstance().openViolationRecord(context, getCarModel());

                        }
                        BroadcastSender.getInstance().sendRefreshCar(context);
                        closePage();
                    }
                }
            }
            if (requestId == 102) {
                if (RequestResultHelper.checkResult(context, ret, data)) {
                    showToast(getString(R.string.txt_delete_car_info_success));
                    BroadcastSender.getInstance().sendRefreshCar(context);
                    closePage();
                }
            }
        } catch (Exception e) {
            // Any exception while handling a reply is printed, and the page stays open because
            // closePage is not reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, even for views that match no case.
        hideKeyboard(carNumEdit);
        switch (v.getId()) {
            case R.id.tv_right:
                submitCar();
                break;
            case R.id.btn_query_now:
                // The query button submits only once a model exists, which query mode sets up in
                // initByEnterMode.
                if (getCarModel() != null) {
                    submitCar();
                }
                break;
            case R.id.btn_delete:
                if (getCarModel() != null) {
                    confirmDeleteCar(getCarModel().getCar_id());
                }
                break;
            case R.id.layout_province:
                selectProvince();
                break;
            case R.id.layout_car:
                // The picker's answer arrives in onActivityResult under REQUEST_SELECT_CAR.
                startActivityForResult(new Intent(this, CarBrandSelectedActivity.class), REQUEST_SELECT_CAR);
                break;
            case R.id.iv_5_seater:
                selectSeating(SEATING_5);
                break;
            case R.id.iv_7_seater:
                selectSeating(SEATING_7);
                break;
            case R.id.iv_doubt_frame:
                showLicenseHelp(LICENSE_TYPE.FRAME_NUM);
                break;
            case R.id.iv_doubt_engine:
                showLicenseHelp(LICENSE_TYPE.ENGINE_NUM);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (resultCode == RESULT_OK && reqCode == REQUEST_SELECT_CAR) {
            // Missing id extras read as 0, and submitCar refuses any id of 0. A pick without all
            // four ids still blocks saving with the select-car-type toast.
            int carBrandId = data.getIntExtra("car_brand_id", 0);
            int carTypeId = data.getIntExtra("car_type_id", 0);
            int carStyleId = data.getIntExtra("car_style_id", 0);
            int carSubTypeId = data.getIntExtra("car_pin_info_id", 0);
            String imageUrl = data.getStringExtra("currentImg");
            String carInfo = data.getStringExtra("name");

            getCarModel().setCar_brand_id(carBrandId);
            getCarModel().setCar_type_id(carTypeId);
            getCarModel().setCar_style_id(carStyleId);
            getCarModel().setCar_pin_info_id(carSubTypeId);
            getCarModel().setCar_img(imageUrl);

            // An empty name puts the prompt back, so the text never shows a blank model.
            if (!TextUtils.isEmpty(carInfo)) {
                carTypeText.setText(carInfo);
            } else {
                carTypeText.setText(R.string.txt_select_car_type);
            }
        }
    }

    private void selectSeating(int type) {
        // Sets the model's seating id and swaps both images so only the chosen seat shows as
        // pressed; any other type changes nothing.
        if (SEATING_5 == type) {
            getCarModel().setSeating_id(100);
            seat5Image.setImageResource(R.drawable.img_5_seater_pressed);
            seat7Image.setImageResource(R.drawable.img_7_seater_normal);
        } else if (SEATING_7 == type) {
            getCarModel().setSeating_id(101);
            seat5Image.setImageResource(R.drawable.img_5_seater_normal);
            seat7Image.setImageResource(R.drawable.img_7_seater_pressed);
        }
    }

    private void showLicenseHelp(LICENSE_TYPE type) {
        DialogUtils.showLicenseDialog(context, type);
    }

    private void initByEnterMode() {
        // Example: an extra of 1 equals ADD_ENTER.ordinal(), so the page gets the add title, a new
        // model and no delete button. An unknown value leaves the title, buttons and model unset.
        setEnterMode(getIntent().getIntExtra("ENTER_MODE", -1));

        if (isMyCarsListEnter()) {
            setPageState(R.string.txt_car_info);
            setRightText(R.string.txt_save);

            fillCarInfo();
        } else if (isAddEnter()) {
            setPageState(R.string.txt_add_car);
            setRightText(R.string.txt_save);
            // New models pass 100, the same value as SEATING_5.
            setCarModel(new MyCarModel(100));
            deleteButton.setVisibility(View.GONE);
        } else if (isQueryEnter()) {
            setPageState(R.string.txt_violation_query);
            setCarModel(new MyCarModel(100));
            deleteButton.setVisibility(View.GONE);
            queryButton.setVisibility(View.VISIBLE);
        }

    }

    private void fillCarInfo() {
        /**
         * 填充车辆信息
         */
        setCarModel((MyCarModel) getIntent().getSerializableExtra(MyCarModel.TAG));
        if (getCarModel() != null) {

            // Display province name by code
            String province = ProvinceCodeTable.getNameByCode(String.valueOf(getCarModel().getCar_area_id()));
            if (!TextUtils.isEmpty(province)) {
                provinceText.setText(province);
            }
            // License
            String carNum = getCarModel().getCar_number();
            if (!TextUtils.isEmpty(carNum)) {
                carNumEdit.setText(carNum);
                carNumEdit.setSelection(carNumEdit.getText().toString().length());
            }
            String discharge = getCarModel().getP_name();
            String model = getCarModel().getYear();
            String yield = getCarModel().getOutput();
            String ext = getCarModel().getName();

            // Example: name "Sedan", p_name "1.6L", year "2015" and empty output give "Sedan 1.6L
            // 2015款 "; all four empty shows the prompt.
            StringBuilder nameBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(ext)) {
                nameBuilder.append(ext).append(" ");
            }
            if (!TextUtils.isEmpty(discharge)) {
                nameBuilder.append(discharge).append(" ");
            }
            if (!TextUtils.isEmpty(model)) {
                nameBuilder.append(model).append("款").append(" ");
            }
            if (!TextUtils.isEmpty(yield)) {
                nameBuilder.append(yield);
            }

            if (TextUtils.isEmpty(nameBuilder.toString())) {
                carTypeText.setText(R.string.txt_select_car_type);
            }else{
                carTypeText.setText(nameBuilder.toString());
            }

            // 5/7 seats
            if (getCarModel().getSeating_id() == SEATING_5) {
                selectSeating(SEATING_5);
            } else {
                selectSeating(SEATING_7);
            }
            String carFrame = getCarModel().getVin_no();
            if (!TextUtils.isEmpty(carFrame)) {
                frameNumEdit.setText(carFrame);
                frameNumEdit.setSelection(frameNumEdit.getText().toString().length());
            }

            String carEngine = getCarModel().getEngine_no();
            if (!TextUtils.isEmpty(carEngine)) {
                engineNumEdit.setText(carEngine);
                engineNumEdit.setSelection(engineNumEdit.getText().toString().length());
            }
        }
    }

    private boolean isMyCarsListEnter() {
        // Compares the raw int extra with enum ordinals, so reordering ENTER_MODE changes which
        // mode each caller's value picks.
        return getEnterMode() == ENTER_MODE.MY_CARS_LIST_ENTER.ordinal();
    }

    private boolean isAddEnter() {
        return getEnterMode() == ENTER_MODE.ADD_ENTER.ordinal();
    }

    private boolean isQueryEnter() {
        return getEnterMode() == ENTER_MODE.QUERY_ENTER.ordinal();
    }

    private void selectProvince() {
        DialogUtils.showInputDialog(context, new EditCarInputListener(this));
    }

    private void submitCar() {
        String province = provinceText.getText().toString();
        String carNum = carNumEdit.getText().toString();
        String frameNum = frameNumEdit.getText().toString();
        String engineNum = engineNumEdit.getText().toString();
        // Checks run in order and stop at the first failure with its toast: province, plate
        // present, plate exactly 6 characters, then all four model ids above 0. For example, a 7
        // character plate shows the 6 character message even when no model is chosen.
        if (TextUtils.isEmpty(province)) {
            showToastRes(R.string.txt_choose_province_first);
        } else if (TextUtils.isEmpty(carNum)) {
            showToastRes(R.string.txt_input_car_num_first);
        } else if (carNum.length() != 6) {
            showToastRes(R.string.txt_input_car_num_first_6);
        } else if (!(getCarModel().getCar_brand_id() > 0 && getCarModel().getCar_pin_info_id() > 0
                && getCarModel().getCar_style_id() > 0 && getCarModel().getCar_type_id() > 0)) {
            showToast(getString(R.string.txt_select_car_type_first));
        } else {

            // The model's area id comes from ProvinceCodeLookup and is parsed as an int. The
            // request below passes the code from ProvinceCodeTable for the same province name.
            String province_code = ProvinceCodeLookup.getCodeByName(province);
            getCarModel().setCar_area_id(Integer.parseInt(province_code));
            getCarModel().setEngine_no(engineNum);
            // 统一转换为大写
            getCarModel().setCar_number(carNum.toUpperCase());
            getCarModel().setVin_no(frameNum);
            // The shown model text becomes the name unless it is still the prompt.
            final String name = carTypeText.getText().toString();
            if (!TextUtils.isEmpty(name) && !name.equals(getString(R.string.txt_select_car_type))) {
                getCarModel().setName(name);
            }

            // Add mode sends an empty car id; the other modes send the model's id as text.
            String carId = getCarModel()!=null && !isAddEnter() ? String.valueOf(getCarModel().getCar_id()) : "";
            // After the request id come the user id, car id, province code, plate as typed, frame,
            // engine, seating, brand, type, style and pin info ids.
            CarRequest.getInstance().sendRequest(context, 101,
                    UserInfoStore.getInstance().getUserId(),
                    carId,
                    ProvinceCodeTable.getCodeByName(province),
                    carNum,
                    frameNum,
                    engineNum,
                    String.valueOf(getCarModel().getSeating_id()),
                    String.valueOf(getCarModel().getCar_brand_id()),
                    String.valueOf(getCarModel().getCar_type_id()),
                    String.valueOf(getCarModel().getCar_style_id()),
                    String.valueOf(getCarModel().getCar_pin_info_id()));
        }
    }

    /**
     * Deleting waits for the user's confirmation; the car id travels with EditCarDeleteListener.
     */
    private void confirmDeleteCar(final long carId) {
        DialogUtils.showConfirmDialog(context,
                R.string.txt_confirm_to_delete_car_info,
                R.string.txt_cancel,
                R.string.txt_confirm,
                new EditCarDeleteListener(this, carId));
    }

    /**
     * The reply returns as request 102 in onRequestResult, which shows a toast, broadcasts a
     * refresh and closes the page.
     */
    private void deleteCar(long carId) {
        CarRequest.getInstance().sendRequest(context, 102, UserInfoStore.getInstance().getUserId(),
                String.valueOf(carId));
    }

}
