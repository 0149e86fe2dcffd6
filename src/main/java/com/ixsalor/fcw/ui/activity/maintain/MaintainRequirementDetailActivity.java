/*
 * Loads and shows the details of one maintenance requirement. onCreate reads a RequirementModel
 * from the intent, and requestDetail sends request 107 with the user id and the requirement's
 * need_order_id. A checked reply of the right type goes to showDetail. showDetail fills the
 * address, a list of shops, car brand and type lines, the car number, a service figure and a
 * remark. Shop rows get their click handling from RequirementDetailItemClickListener, which is set
 * up in initListeners.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.model.viewmodel.RequirementModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.ShopNameAdapter;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.widget.MListView;

import java.util.List;

public class MaintainRequirementDetailActivity extends BaseComponentActivity {
    private static final String TAG = MaintainRequirementDetailActivity.class.getSimpleName();

    private TextView addressView;
    private MListView listView;
    /**
     * Package-private rather than private, unlike the view fields.
     */
    ShopNameAdapter adapter;
    private EditText remarkInput;
    private TextView carBrandView;
    private TextView carTypeView;
    private TextView carNumberView;
    private TextView carSeatView;
    private TextView serviceView;

    /**
     * Package-private. It is set from the intent in onCreate and read only by requestDetail in
     * this class.
     */
    RequirementModel requirement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_requirement_detail));
        requirement = (RequirementModel) getIntent().getSerializableExtra(RequirementModel.TAG);
        // A missing extra leaves requirement null, so no request is sent and the page keeps its
        // layout defaults.
        requestDetail(requirement);
    }

    private void showDetail(MaintainResponse.MaintainRequirementDetailResponse response) {
        if (response == null) {
            return;
        }

        try {
            MaintainResponse.MaintainRequirementDetailResponse.RequirementDetail.Car car = response.getData().getCar_item();
            MaintainResponse.MaintainRequirementDetailResponse.RequirementDetail.Location location = response.getData().getRe_item();
            List<ProductModel> shops = response.getData().getShop_item();
            // Nothing is shown unless the car, the location and the shop list are all present. If
            // any one is null, the page is left as it was.
            if (car == null || location == null || shops == null) {
                return;
            }
            String address = location.getAddress();
            if (!TextUtils.isEmpty(address)) {
                addressView.setText(address);
            }
            adapter.setData(shops);

            String brand = car.getType_name();
            String type = car.getYear();
            String seat = car.getOutput();
            String brandName = car.getXin_name();
            // The brand line joins xin_name and type_name with a space. For example, "A" and "B"
            // give "A B". If xin_name is empty the result is just "B", and if type_name is empty
            // it is "A " with a trailing space.
            StringBuilder brandBuilder = new StringBuilder();
            StringBuilder typeBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(brandName)) {
                brandBuilder.append(brandName).append(" ");
            }
            if (!TextUtils.isEmpty(brand)) {
                brandBuilder.append(brand);
            }
            // The brand line is always set, even when both parts are empty, so the template is
            // filled with an empty string.
            carBrandView.setText(String.format(getString(R.string.txt_car_brand_s), brandBuilder.toString()));
            if (!TextUtils.isEmpty(type)) {
                // The year gets the literal suffix "款" and a space before the output. For example,
                // year "2015" and output "1.6L" give "2015款 1.6L".
                typeBuilder.append(type).append("款").append(" ");
            }
            if (!TextUtils.isEmpty(seat)) {
                typeBuilder.append(seat);
            }
            carTypeView.setText(String.format(getString(R.string.txt_car_type_s), typeBuilder.toString()));
            String number = car.getCar_number();
            if (!TextUtils.isEmpty(number)) {
                carNumberView.setText(String.format(getString(R.string.txt_car_num_s), number));
            }
            // car_km is an int, so it is formatted with the "_d" resource template and shown even
            // when it is 0.
            int seaters = car.getCar_km();
            serviceView.setText(String.format(getString(R.string.txt_car_service_d), seaters));

            String msg = location.getRemark();
            // The remark is loaded into an EditText, so the user can see it in an editable field.
            if (!TextUtils.isEmpty(msg)) {
                remarkInput.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        adapter = new ShopNameAdapter(this);
    }

    @Override
    protected void initViews() {
        addressView = (TextView) findViewById(R.id.tv_address);
        listView = (MListView) findViewById(R.id.lv);
        listView.setAdapter(adapter);
        remarkInput = (EditText) findViewById(R.id.et_msg);
        carBrandView = (TextView) findViewById(R.id.tv_car_brand);
        carTypeView = (TextView) findViewById(R.id.tv_car_type);
        carNumberView = (TextView) findViewById(R.id.tv_car_number);
        carSeatView = (TextView) findViewById(R.id.tv_car_seater);
        serviceView = (TextView) findViewById(R.id.tv_service);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new RequirementDetailItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_requirement_detail;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
        try {
            LogUtil.logDebug(TAG, "requestCode ---> " + requestCode);
            // 107 is the code requestDetail sends, so replies to other requests are ignored here.
            if (requestCode == 107) {
                if (!RequestResultHelper.checkResult(context, result, data)) {
                    return;
                }
                if (!(data instanceof MaintainResponse.MaintainRequirementDetailResponse)) {
                    return;
                }
                showDetail((MaintainResponse.MaintainRequirementDetailResponse) data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void requestDetail(RequirementModel requirement) {
        if (requirement != null) {
            OrderRequest.getInstance().requestRequirementDetail(context,
                    107,
                    UserInfoStore.getInstance().getUserId(),
                    String.valueOf(requirement.getNeed_order_id()));
        }
    }

}
