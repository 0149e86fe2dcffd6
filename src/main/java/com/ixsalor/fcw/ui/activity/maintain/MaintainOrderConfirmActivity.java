/*
 * Shows a maintenance request for confirmation and sends it as an order. onCreate reads a
 * MaintainModel from the launching intent, replaces its location with the stored LBS position and
 * renders the car, address and products decoded from the model's product JSON. Tapping the right
 * title text opens a confirm dialog whose callback runs submitOrder, which joins the listed shop
 * ids and sends request 104; onRequestResult handles the answer. The map row opens a position
 * picker whose result replaces maintainModel and redraws the page. The adapter's list is both what
 * is shown and what is submitted.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.CitySpManager;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.LocationModel;
import com.ixsalor.fcw.model.viewmodel.MaintainModel;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.ShopNameAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.PrefUtils;
import com.ixsalor.fcw.util.ProvinceCodeLookup;
import com.ixsalor.fcw.widget.MListView;

import java.util.List;

public class MaintainOrderConfirmActivity extends BaseComponentActivity {

    private static final String TAG = MaintainOrderConfirmActivity.class.getSimpleName();

    /**
     * Request code shared by the openSelectPosition call in onClick and the check in
     * onActivityResult; both must use the same value for the picked position to be taken.
     */
    private static final int REQUEST_CODE_MAP = 100;

    /**
     * Model behind the page: set from the intent, given a fresh location by fillLocation, replaced
     * by the map picker's result, and read by submitOrder for car and location.
     */
    MaintainModel maintainModel;

    private TextView addressView;

    /**
     * Holds the products decoded in showMaintainInfo; submitOrder reads its data back to build the
     * shop id list, so only what is displayed is sent.
     */
    private ShopNameAdapter productAdapter;

    private MListView productList;

    private EditText messageEdit;
    /*车辆信息包括*/
    private TextView carSeaterView;
    private TextView carBrandView;
    private TextView carTypeView;
    private TextView carNumberView;
    private TextView serviceView;


    /**
     * Gets a click listener so that a tap on it reaches onClick, whose first step hides the
     * keyboard; it has no case of its own in the switch.
     */
    private RelativeLayout containerLayout;

    private RelativeLayout mapLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run before initViews, since initViews hands productAdapter to the list,
        // and initViews before initListeners, which attaches listeners to the views it looks up.
        initData();
        initViews();
        initListeners();

        /*init title*/
        setPageTitle(getString(R.string.txt_order_confirm));

        setRightText(R.string.txt_send);

        // The extra may be absent; fillLocation and showMaintainInfo both skip a null model,
        // leaving the page unfilled.
        maintainModel = (MaintainModel) getIntent().getSerializableExtra(MaintainModel.TAG);
        // Runs before rendering so the address shown and later submitted is the stored LBS one,
        // whatever location the intent's model carried.
        fillLocation(maintainModel);

        showMaintainInfo(maintainModel);
    }

    @Override
    protected void initData() {
        productAdapter = new ShopNameAdapter(this);

    }

    @Override
    protected void initViews() {

        addressView = (TextView) findViewById(R.id.tv_address);


        productList = (MListView) findViewById(R.id.lv);
        productList.setAdapter(productAdapter);

        messageEdit = (EditText) findViewById(R.id.et_msg);

        carBrandView = (TextView) findViewById(R.id.tv_car_brand);
        carTypeView = (TextView) findViewById(R.id.tv_car_type);
        carNumberView = (TextView) findViewById(R.id.tv_car_number);
        carSeaterView = (TextView) findViewById(R.id.tv_car_seater);
        serviceView = (TextView) findViewById(R.id.tv_service);


        containerLayout = (RelativeLayout) findViewById(R.id.layout_container);
        mapLayout = (RelativeLayout) findViewById(R.id.layout_map);
    }

    @Override
    protected void initListeners() {

        containerLayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);

        productList.setOnItemClickListener(new MaintainOrderConfirmItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_order_confirm;
    }

    @Override
    public void onRequestResult(int requestId, Req.Result result, BaseResponseData obj) {
        try {
            switch (requestId) {


                // Answer to the submit sent from submitOrder. Only a passing check returns early;
                // a failed one falls through to break with nothing else done.
                case 104: {
                    if (RequestResultHelper.checkResult(context, result, obj)) {
                        showToast(getString(R.string.txt_submit_requirement_success));

                        /*send notification to listeners*/
                        BroadcastSender.getInstance().sendFinishActivity(context);
                        // The flag key is the constant plus the user id, so each user gets the
                        // show-image broadcast only on their first successful submit; the flag is
                        // set to true right after.
                        if (!PrefUtils.getBoolean(context, "Config",
                                "SP_IS_FIRST_SUBMIT_MAINTAIN_REQUIREMENT" + UserInfoStore.getInstance().getUserId())) {
                            BroadcastSender.getInstance().sendShowImg(context);
                            PrefUtils.putValue(context, "Config",
                                    "SP_IS_FIRST_SUBMIT_MAINTAIN_REQUIREMENT" + UserInfoStore.getInstance().getUserId(), true);

                        }

                        // Runs after the finish broadcast and the flag write, so both are done
                        // before the page closes.
                        closePage();
                        return;
                    }

                }
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Runs for every click, so the message box gives up the keyboard before any dialog or
        // picker opens.
        hideKeyboard(messageEdit);

        switch (v.getId()) {

            case R.id.tv_right:
                // Nothing is sent from this branch; submission waits for the user to confirm in
                // the dialog, which is handled by MaintainOrderConfirmCallback.
                DialogUtils.showConfirmDialog(context, R.string.txt_double_check_requirement,
                        R.string.txt_cancel, R.string.txt_confirm, new MaintainOrderConfirmCallback(this));
                break;
            case R.id.layout_map: {
                // The picked result comes back in onActivityResult under REQUEST_CODE_MAP.
                ActivityNavigator.getInstance().openSelectPosition(context, maintainModel, REQUEST_CODE_MAP);
            }
            break;
        }
    }

    /**
     * Called after the user confirms the dialog. Builds a comma list of shop ids from the adapter,
     * for example ids 3 and 7 give "3,7," and then "3,7", and sends request 104 with car id,
     * mileage, purchase time, message, coordinates, address and the stored city code. A null model
     * does nothing, not even a toast.
     */
    final void submitOrder() {
        if (null != maintainModel) {
            MyCarModel car = maintainModel.getCar();
            LocationModel location = maintainModel.getLocation();
            List<ProductModel> products = productAdapter.getData();
            StringBuilder builder = new StringBuilder();
            for (ProductModel model : products) {
                builder.append(model.getShop_id()).append(",");
            }
            String idsT = builder.toString();
            // drop the trailing comma; an empty list is reported as a failed submit below
            String ids = idsT.isEmpty() ? "" : idsT.substring(0, idsT.length() - 1);

            // builder is empty exactly when the product list is empty, so a request with no
            // products, or a model without car or location, only shows the failure toast.
            if (null != car && null != location && !TextUtils.isEmpty(builder)) {


                String user_id = UserInfoStore.getInstance().getUserId();
                String car_id = String.valueOf(car.getCar_id());
                String mile = car.getMile();
                String buyTime = car.getBuyTime();
                String msg = messageEdit.getText().toString();
                String lat = location.getLat();
                String lng = location.getLng();
                String address = location.getAddress();
                //location city
                String sysCityCode = CitySpManager.getInstance().getCityCode(context);
                // The city code sent comes from CitySpManager, not from the location model's city
                // field.
                OrderRequest.getInstance().sendRequest(context,
                        104,
                        user_id, car_id, mile, buyTime, ids, msg, lat, lng, address, sysCityCode);

            } else {
                showToast(getString(R.string.txt_maintain_submit_failed));
            }
        }
    }


    /**
     * Fills the page only when the model has a car, a location and non-empty product JSON;
     * otherwise the views keep what they showed. The JSON is decoded with Gson into a ProductModel
     * list, and the adapter is cleared first so a null decode leaves an empty list. Any exception
     * is printed and dropped, so views set before it keep their new text.
     */
    private void showMaintainInfo(MaintainModel maintainModel) {
        try {
            if (null != maintainModel) {
                MyCarModel car = maintainModel.getCar();
                LocationModel location = maintainModel.getLocation();
                String productsJson = maintainModel.getProductJson();

                if (null != car && null != location && !TextUtils.isEmpty(productsJson)) {

                    String address = location.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        addressView.setText(address);
                    }

                /*fill product*/
                    List<ProductModel> products = new Gson().fromJson(productsJson,
                            new ProductListTypeToken(this).getType());
                    productAdapter.clearData();
                    if (null != products) {
                        productAdapter.setData(products);
                    }

                /*fill car info*/

                /*car brand*/
                    String p_name = car.getP_name();
                    String year = car.getYear();
                    String output = car.getOutput();
                    String name = car.getName();
                    StringBuilder brandText = new StringBuilder();
                    StringBuilder typeText = new StringBuilder();

                    // Brand text is name, a space, then p_name, e.g. "X" and "Y" give "X Y"; a
                    // missing name leaves just p_name.
                    if (!TextUtils.isEmpty(name)) {
                        brandText.append(name).append(" ");
                    }
                    if (!TextUtils.isEmpty(p_name)) {
                        brandText.append(p_name);
                    }
                    carBrandView.setText(String.format(getString(R.string.txt_car_brand_s), brandText.toString()));

                /*car type*/
                    if (!TextUtils.isEmpty(year)) {
                        // Type text is the year with the 款 suffix, then output, e.g. "2015" and
                        // "1.6L" give "2015款 1.6L".
                        typeText.append(year).append("款 ");
                    }
                    if (!TextUtils.isEmpty(output)) {
                        typeText.append(output);
                    }
                    carTypeView.setText(String.format(getString(R.string.txt_car_type_s), typeText.toString()));
                /*car num*/
                    int car_area_id = car.getCar_area_id();
                    // The province lookup takes the area id as a string; when it finds no name the
                    // plate line is left unchanged instead of showing the bare number.
                    String area_name = ProvinceCodeLookup.getNameByCode(String.valueOf(car_area_id));
                    if (!TextUtils.isEmpty(area_name)) {
                        carNumberView.setText(String.format(getString(R.string.txt_car_num_s),
                                area_name + car.getCar_number()));
                    }

                /*service*/
                    String miles = car.getMile();
                    if (!TextUtils.isEmpty(miles)) {
                        serviceView.setText(String.format(getString(R.string.txt_car_service_s), miles));
                    }

                /*seating*/
                    if (car.getSeating_id() == 100) {
                        // Seating id 100 gets the five-seat label here; the else branch gives
                        // every other id the seven-seat label.
                        carSeaterView.setText(String.format(getString(R.string.txt_car_seater_s),
                                getString(R.string.txt_seater_5)));
                    } else {
                        carSeaterView.setText(String.format(getString(R.string.txt_car_seater_s),
                                getString(R.string.txt_seater_7)));
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new LocationModel from the address, city, latitude and longitude held by
     * LbsSpManager and sets it on the model, discarding any location it had. A null model is left
     * alone.
     */
    private void fillLocation(MaintainModel maintainModel) {

        if (null != maintainModel) {

            LocationModel locationModel = new LocationModel();

            locationModel.setAddress(LbsSpManager.getInstance().getAddress());
            locationModel.setCity(LbsSpManager.getInstance().getCity());
            locationModel.setLat(LbsSpManager.getInstance().getLat());
            locationModel.setLng(LbsSpManager.getInstance().getLng());
            maintainModel.setLocation(locationModel);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the map request counts; a cancelled picker leaves the current
        // model and page as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_MAP) {

            if (null != data) {
                // The returned model replaces the old one whole, and fillLocation does not run
                // again, so the picked location is what submitOrder sends.
                maintainModel = (MaintainModel) data.getSerializableExtra(MaintainModel.TAG);
                showMaintainInfo(maintainModel);
            }
        }
    }

}
