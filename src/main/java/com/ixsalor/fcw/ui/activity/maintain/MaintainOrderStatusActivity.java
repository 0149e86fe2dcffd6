/*
 * Shows a finished maintenance order looked up by id. onCreate reads the order id string from the
 * intent and sends detail request 103; the answer goes through onRequestResult to showOrderDetail,
 * which fills every view from the response and records the store id. storeId is the state shared
 * with the click handlers: the store row and the right-hand text use it to open the store page.
 * The back button is hidden, so the right-hand text is the page's way out.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.ServiceRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.OrderResponse;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.ProductDetailAdapter;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.widget.MListView;

import java.util.List;

/**
 * 维修服务完成页面
 */
public class MaintainOrderStatusActivity extends BaseComponentActivity {

    private static final String TAG = MaintainOrderStatusActivity.class.getSimpleName();
    private TextView orderIdView, orderTimeView, mobileView, carNumberView;
    private TextView serviceNameView, storeNameView;
    private TextView countView;
    private TextView priceView;
    private TextView totalPriceView;


    /**
     * Order id as the string extra; no OrderModel is kept here, so every value shown comes from
     * the response.
     */
    private String orderId;
    /**
     * Set only when a detail answer with products and cost arrives. Until then the store row does
     * nothing, and the right-hand text only calls closePage.
     */
    private String storeId;

    private ProductDetailAdapter productAdapter;
    private MListView productList;

    private RelativeLayout storeInfoLayout;

    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_order_status_title));
        hideBackButton();
        setRightText(R.string.txt_complete);
        //订单ID
        orderId = getIntent().getStringExtra(OrderModel.TAG);
        //请求订单详情
        requestOrderDetail(orderId);
    }

    @Override
    protected void initData() {
        productAdapter = new ProductDetailAdapter(this);
    }

    @Override
    protected void initViews() {

        productList = (MListView) findViewById(R.id.lv);
        productList.setAdapter(productAdapter);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        storeInfoLayout = (RelativeLayout) findViewById(R.id.layout_store_info);

        /*订单信息*/
        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time);
        mobileView = (TextView) findViewById(R.id.tv_mobile_num);
        carNumberView = (TextView) findViewById(R.id.tv_car_number);
        /*服务信息*/
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        countView = (TextView) findViewById(R.id.tv_count);
        priceView = (TextView) findViewById(R.id.tv_price);
        serviceNameView = (TextView) findViewById(R.id.tv_service_name);

    }

    @Override
    protected void initListeners() {

        storeInfoLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_order_status;
    }

    @Override
    public void onRequestResult(int requestId, Req.Result result, BaseResponseData obj) {
        try {
            switch (requestId) {
                /*订单详情*/
                case 103: {
                    // A failed check or another response type leaves the views as laid out;
                    // answers for other request ids fall out of the switch unhandled.
                    if (RequestResultHelper.checkResult(context, result, obj)) {
                        if (obj instanceof OrderResponse.OrderDetailResponse) {
                            showOrderDetail((OrderResponse.OrderDetailResponse) obj);
                        }
                    }
                }
                return;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_right: {
                // With a store id known, the store page opens in the alternate display mode before
                // closePage; without one, only closePage runs.
                if (TextUtils.isEmpty(storeId)) {
                    closePage();
                } else {
                    ActivityNavigator.getInstance().openShopDetailAction(context,
                            FormatUtil.buildMaintainStoreUrlById(storeId, FormatUtil.DISPLAY_MODE_ALT));
                    closePage();
                }
            }
            break;
            case R.id.layout_store_info: {
                openStoreDetail();
            }
            break;

        }
    }

    private void openStoreDetail() {

        // Does nothing until a detail answer has set storeId; then opens the store page in the
        // default mode, where the complete text uses the alternate one.
        if (!TextUtils.isEmpty(storeId)) {

            String url = FormatUtil.buildMaintainStoreUrlById(storeId,
                    FormatUtil.DISPLAY_MODE_DEFAULT);

            ActivityNavigator.getInstance().
                    openShopDetailAction(context, url);
        }

    }


    /**
     * An empty or missing id sends nothing, so the page keeps its layout values and storeId stays
     * unset.
     */
    private void requestOrderDetail(String orderId) {

        if (!TextUtils.isEmpty(orderId)) {
            ServiceRequest.getInstance().
                    requestOrderDetail(context,
                            103,
                            UserInfoStore.getInstance().getUserId(),
                            orderId);
        }
    }

    /**
     * Fills the page only when the response has both a product list and a shop cost. storeId is
     * taken first, so the store actions work even if a later step throws. The whole body,
     * including reaching need_item, sits in the try, so a missing data block is printed and
     * dropped.
     */
    private void showOrderDetail(OrderResponse.OrderDetailResponse res) {

        try {
            OrderResponse.OrderDetailResponse.OrderDetailData.OrderDetail.ShopCost shopCost =
                    res.getData().getNeed_item().getShop_cost();
            List<ProductModel> products = res.getData().getNeed_item().getShop_list();
            if (null != products && null != shopCost) {
                // String.valueOf never yields an empty string, so once this runs the store actions
                // are enabled even for a zero or null id.
                storeId = String.valueOf(res.getData().getNeed_item().getStore_id()) ;

            /*订单信息*/

                orderIdView.setText(String.format(getString(R.string.txt_order_id),
                        String.valueOf(res.getData().getNeed_item().getOrder_id())));
                orderTimeView.setText(String.format(getString(R.string.txt_order_time),
                        res.getData().getNeed_item().getCtime()));
                mobileView.setText(String.format(getString(R.string.txt_mobile_num),
                        UserInfoStore.getInstance().getUserViewModel().getUser_info().getMobile()));
                String car_name = res.getData().getNeed_item().getCar_name();
                if (!TextUtils.isEmpty(car_name)) {
                    carNumberView.setText(String.format(getString(R.string.txt_service_car), car_name));
                }
            /*服务信息*/
                String service_name = res.getData().getNeed_item().getService_name();
                if (!TextUtils.isEmpty(service_name)) {
                    serviceNameView.setText(String.format(getString(R.string.txt_service_name), service_name));
                }

                if (!TextUtils.isEmpty(res.getData().getNeed_item().getStore_name())) {
                    storeNameView.setText(res.getData().getNeed_item().getStore_name());
                }


                // This page labels the cost time with txt_count, where the detail page uses
                // txt_cost_time; the price is cost_price times cost_time, e.g. 50 × 2 gives 100.
                countView.setText(String.format(getString(R.string.txt_count), shopCost.getCost_time()));
                priceView.setText(String.format(getString(R.string.txt_price),
                        FormatUtil.formatNoDecimals(shopCost.getCost_price() * shopCost.getCost_time())));

                productAdapter.setData(products);
                scrollView.smoothScrollTo(0, 0);

                // The total is the sum of count times unit price over the products plus the labour
                // price; e.g. 3 × 10 plus 50 × 2 gives 130.
                float total = 0f;

                for (ProductModel model : products) {
                    float shop_price = model.getShop_price();
                    int shop_num = model.getShop_num();
                    total += shop_num * shop_price;

                }
                total += shopCost.getCost_price() * shopCost.getCost_time();


                totalPriceView.setText(String.format(getString(R.string.txt_price), FormatUtil.formatNoDecimals(total)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
