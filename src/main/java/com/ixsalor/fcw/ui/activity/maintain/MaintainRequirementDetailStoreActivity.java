/*
 * Shows one store's quote for a maintenance requirement and lets the user pick an engineer, open
 * the store page or go on to payment. The StoreQuotedPriceModel from the launching intent is the
 * shared state. onCreate sends a store-detail request built from its ids, and onRequestResult
 * hands the reply to showStoreDetail, which fills the screen and writes the server's staff id,
 * total price and cost time back into the model. An engineer choice comes back through
 * onActivityResult, which replaces the staff id and recomputes the total in updateTotalPrice. The
 * same model object, with these values set, is then passed to the pay screen.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.viewmodel.EngineerModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.ProductDetailAdapter;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.widget.MListView;

import java.util.List;

public class MaintainRequirementDetailStoreActivity extends BaseComponentActivity {

    private static final String TAG = MaintainRequirementDetailStoreActivity.class.getSimpleName();
    /**
     * These views are filled only by showStoreDetail and by an engineer choice; until a detail
     * reply arrives they show whatever the layout holds.
     */
    private TextView carBrand, carType, carNumber, carSeater, serviceText, storeName, engineerText,
            totalPriceText, countText, priceText;
    private Button submitButton;
    /**
     * Holds the reply last passed to showStoreDetail.
     */
    private MaintainResponse.MaintainStoreDetail storeDetail;
    /**
     * Read from the launching intent in onCreate. If the extra is missing it is null, so no detail
     * request is sent and the engineer, submit and store clicks do nothing.
     */
    private StoreQuotedPriceModel quotedPrice;
    private ScrollView scrollView;
    private MListView list;
    private RelativeLayout engineerLayout, storeInfoLayout, bottomLayout;
    private ProductDetailAdapter adapter;
    private LinearLayout detailLayout;
    private TextView emptyView;
    private ImageView engineerArrow;
    private View bottomLine;
    /**
     * Request code for the engineer picker; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int REQUEST_CODE_ENGINEER = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run before initViews, because initViews attaches the adapter it creates to
        // the list; initListeners needs the views that initViews finds.
        initData();

        initViews();

        initListeners();

        setPageTitle(getString(R.string.txt_requirement_detail));

        // Assigned before requestStoreDetail so that the request uses the ids this model holds.
        quotedPrice = (StoreQuotedPriceModel) getIntent().getSerializableExtra(
                StoreQuotedPriceModel.TAG);

        requestStoreDetail(quotedPrice);

        registerReceiverWithFilter(new RequirementDetailStoreFinishReceiver(this),
                new IntentFilter("finish.activity"));
    }

    @Override
    protected void initData() {
        adapter = new ProductDetailAdapter(this);
    }

    @Override
    protected void initViews() {
        list = (MListView) findViewById(R.id.lv);
        list.setAdapter(adapter);

        carBrand = (TextView) findViewById(R.id.tv_car_brand);
        carType = (TextView) findViewById(R.id.tv_car_type);
        carNumber = (TextView) findViewById(R.id.tv_car_number);
        carSeater = (TextView) findViewById(R.id.tv_car_seater);
        serviceText = (TextView) findViewById(R.id.tv_service);
        storeName = (TextView) findViewById(R.id.tv_store_name);
        engineerText = (TextView) findViewById(R.id.tv_engineer);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        countText = (TextView) findViewById(R.id.tv_count);
        priceText = (TextView) findViewById(R.id.tv_price);
        engineerLayout = (RelativeLayout) findViewById(R.id.layout_engineer);
        storeInfoLayout = (RelativeLayout) findViewById(R.id.layout_store_info);
        submitButton = (Button) findViewById(R.id.btn_submit_order);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // The content views start hidden. showStoreDetail reveals them when a detail reply arrives
        // and hides them again if filling them throws.
        scrollView.setVisibility(View.GONE);
        detailLayout = (LinearLayout) findViewById(R.id.layout_detail);

        emptyView = (TextView) findViewById(R.id.empty_view);
        detailLayout.setVisibility(View.GONE);

        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        bottomLayout.setVisibility(View.GONE);
        engineerArrow = (ImageView) findViewById(R.id.iv_arrow_engineer);
        bottomLine = findViewById(R.id.bottom_line);
        bottomLine.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        engineerLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        storeInfoLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_requirement_detail_store;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result requestResult, BaseResponseData data) {
        // 110 is the code requestStoreDetail sends, so only that reply is handled here. A failed
        // check or an unexpected response type shows the empty view instead of the detail.
        if (requestCode == 110) {
            try {
                if (RequestResultHelper.checkResult(context, requestResult, data)) {
                    if (data instanceof MaintainResponse.MaintainStoreDetail) {
                        showStoreDetail((MaintainResponse.MaintainStoreDetail) data);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_engineer:
                // store type 1 does not allow choosing an engineer
                if (null != quotedPrice && quotedPrice.getType() != 1) {
                    // Opens the picker with the store id and name; the choice comes back to
                    // onActivityResult under REQUEST_CODE_ENGINEER.
                    ActivityNavigator.getInstance().openMaintainEngineerSelect(context,
                            String.valueOf(quotedPrice.getStore_id()), REQUEST_CODE_ENGINEER,
                            quotedPrice.getName());
                }
                break;
            case R.id.btn_submit_order:
                if (null != quotedPrice) {
                    // Hands over quotedPrice as it stands, including any staff id and total that
                    // an engineer choice changed.
                    ActivityNavigator
                            .getInstance()
                            .openMaintainRequirementPay(context, quotedPrice);
                }
                break;
            case R.id.layout_store_info:
                if (null != quotedPrice) {
                    ActivityNavigator.getInstance().openShopDetailAction(
                            context,
                            FormatUtil.buildMaintainStoreUrl(quotedPrice.getStore_id(),
                                    FormatUtil.DISPLAY_MODE_DEFAULT));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the previous engineer and total stay in
        // place.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_ENGINEER:
                if (null == data)
                    return;
                EngineerModel engineer = (EngineerModel) data
                        .getSerializableExtra(EngineerModel.TAG);
                // A missing extra leaves everything unchanged. Otherwise the staff id is replaced
                // before the total is recomputed, so the model carries the engineer and the
                // matching price together.
                if (null != engineer) {
                    quotedPrice.setStaff_id(engineer.getStaff_id());
                    String staffName = engineer.getStaff_name();
                    if (!TextUtils.isEmpty(staffName)) {
                        engineerText.setText(String.format(
                                getString(R.string.txt_store_normal_engineer), staffName));
                    }
                    updateTotalPrice(engineer);
                }
                break;
        }
    }

    /**
     * Reveals the content first, then fills it from the reply's data block. A missing car, store
     * or product list stops the filling early while the content stays visible. An exception, for
     * example from a null data block, hides the content and shows the empty view.
     */
    private void showStoreDetail(MaintainResponse.MaintainStoreDetail storeDetail) {
        if (null == storeDetail)
            return;

        this.storeDetail = storeDetail;

        detailLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        try {
            // For type 1 the pay button and the engineer arrow are hidden, which matches onClick
            // ignoring engineer taps for that type.
            if (quotedPrice.getType() == 1) {
                submitButton.setVisibility(View.INVISIBLE);
                engineerArrow.setVisibility(View.INVISIBLE);
            }

            MaintainResponse.MaintainStoreDetail.StoreDetail.Car car = storeDetail.getData().getCar_item();
            MaintainResponse.MaintainStoreDetail.StoreDetail.Store store = storeDetail.getData().getStore_item();
            List<ProductModel> products = storeDetail.getData().getShop_list();

            if (null == car || null == store || null == products)
                return;

            // The adapter keeps this product list, and updateTotalPrice later reads it back to
            // recompute the total.
            adapter.setData(products);

            scrollView.smoothScrollTo(0, 0);

            String storeText = store.getName();
            if (!TextUtils.isEmpty(storeText)) {
                storeName.setText(storeText);
            }

            // The store's default staff id is stored before the name check, so it is set even when
            // no engineer name is shown.
            quotedPrice.setStaff_id(store.getStaff_id());
            String engineer = store.getStaff_name();
            if (!TextUtils.isEmpty(engineer)) {
                engineerText.setText(String.format(getString(R.string.txt_store_recommend_engineer),
                        engineer));
            }

            countText.setText(String.format(getString(R.string.txt_cost_time),
                    storeDetail.getData().getCost_time()));

            priceText.setText(String.format(getString(R.string.txt_price),
                    FormatUtil.formatNoDecimals(storeDetail.getData().getCost_price())));

            // The server total and cost time are written into the model; updateTotalPrice
            // multiplies this cost time by the chosen engineer's price.
            quotedPrice.setTotal_price(storeDetail.getData().getTotal_price());
            quotedPrice.setCost_time(storeDetail.getData().getCost_time());
            totalPriceText.setText(String.format(getString(R.string.txt_price),
                    FormatUtil.formatNoDecimals(storeDetail.getData().getTotal_price())));

            String carName = car.getType_name();
            String carYear = car.getYear();
            String engine = car.getOutput();
            String trimName = car.getXin_name();

            StringBuilder brand = new StringBuilder();
            StringBuilder type = new StringBuilder();

            // The trim name comes first, followed by a space only when it exists. Trim "A" with
            // name "B" gives "A B", the name alone gives "B", and neither gives an empty string
            // inside the format.
            if (!TextUtils.isEmpty(trimName)) {

                brand.append(trimName).append(" ");
            }

            if (!TextUtils.isEmpty(carName)) {
                brand.append(carName);
            }

            carBrand.setText(String.format(getString(R.string.txt_car_brand_s), brand.toString()));

            // The year gets a fixed suffix and a space, followed by the engine output. Year "Y"
            // with output "O" gives "Y款 O".
            if (!TextUtils.isEmpty(carYear)) {
                type.append(carYear).append("款 ");
            }

            if (!TextUtils.isEmpty(engine)) {
                type.append(engine);
            }
            carType.setText(String.format(getString(R.string.txt_car_type_s), type.toString()));

            String number = car.getCar_number();
            if (!TextUtils.isEmpty(number)) {
                carNumber.setText(String.format(getString(R.string.txt_car_num_s), number));
            }

            // The mileage is written without an emptiness check, so a zero value shows as 0.
            int service = car.getCar_km();
            serviceText.setText(String.format(getString(R.string.txt_car_service_d), service));

        } catch (Exception ex) {
            detailLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ex.printStackTrace();
        }

    }

    /**
     * A null model sends nothing and leaves the content hidden with no empty view. The ids are
     * sent as strings along with the current user id.
     */
    private void requestStoreDetail(StoreQuotedPriceModel model) {
        if (null != model) {
            String userId = UserInfoStore.getInstance().getUserId();
            int needOrderId = model.getNeed_order_id();
            int storeId = model.getStore_id();
            OrderRequest.getInstance().requestStoreDetail(context, 110,
                    userId, String.valueOf(needOrderId), String.valueOf(storeId));
        }
    }

    /**
     * The total is the sum of quantity times unit price over the adapter's products, plus the
     * engineer's price times the cost time from the last detail reply. For example, 2 × 30 and 1 ×
     * 50 with a staff price of 20 and a cost time of 3 give 60 + 50 + 60 = 170. Nothing changes
     * when the product list is null or empty, or when there is no engineer.
     */
    private void updateTotalPrice(EngineerModel engineer) {
        List<ProductModel> products = adapter.getData();
        if (null == products || 0 == products.size())
            return;
        float price = 0;
        if (null == engineer)
            return;
        for (ProductModel product : products) {
            float number = product.getShop_num();
            price += number * product.getShop_price();
        }
        price += engineer.getStaff_price() * quotedPrice.getCost_time();
        totalPriceText.setText(String.format(getString(R.string.txt_price),
                FormatUtil.formatNoDecimals(price)));
        // The price line switches from the server's cost price to the chosen engineer's unit
        // price.
        priceText.setText(String.format(getString(R.string.txt_price),
                FormatUtil.formatNoDecimals(engineer.getStaff_price())));
        // Stored in the model so that the pay screen shows the recomputed total.
        quotedPrice.setTotal_price(price);
    }
}
