/*
 * Shows one maintenance order and moves it through its steps. onCreate takes an OrderModel from
 * the intent and requests its detail as request 108; the answer copies show_type onto the order
 * and showOrderDetail fills the order, service, price and product views. The bottom button then
 * acts by show_type through handleOrderAction, and confirming the service sends request 101, whose
 * answer stores the service time and requests the detail again. The order field is the state these
 * steps share, and the request, action and store steps check it for null first.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.ixsalor.fcw.model.hybridmodel.ShareModel;
import com.ixsalor.fcw.model.responsemodel.OrderResponse;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.ui.activity.base.BasePayShareActivity;
import com.ixsalor.fcw.ui.adapter.ProductDetailAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.widget.MListView;

import java.util.List;

/**
 * 维修订单详情
 */
public class MaintainOrderDetailActivity extends BasePayShareActivity {

    private static final String TAG = MaintainOrderDetailActivity.class.getSimpleName();


    private Button actionButton;
    private Button lotteryButton;
    private ImageView statusImage;

    private TextView orderIdView, orderTimeView, mobileView, carNumberView;
    private TextView serviceNameView, storeNameView;
    private TextView countView;
    private TextView priceView;
    private TextView totalPriceView;


    private ProductDetailAdapter productAdapter;
    private MListView productList;

    private RelativeLayout storeInfoLayout;

    /**
     * Set from the intent in onCreate; only show_type and service_time are updated from server
     * answers, so the id, time, car, service and store shown all come from the launching intent.
     */
    private OrderModel order;
    private ScrollView scrollView;

    public OrderModel getOrder() {
        return order;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        /*setTitle*/
        setPageState(R.string.txt_order_status_title);
        setRightText(R.string.txt_customer_service);

        // MaintainOrderDetailFinishReceiver is registered for the "order.relative" action before
        // the order is set.
        registerReceiverWithFilter(new MaintainOrderDetailFinishReceiver(this), new IntentFilter("order.relative"));
        // The extra may be absent; a null order makes requestOrderDetail send nothing, so the page
        // stays unfilled.
        setOrder((OrderModel) getIntent().getSerializableExtra(OrderModel.TAG));

        requestOrderDetail();

    }


    @Override
    protected void initData() {
        productAdapter = new ProductDetailAdapter(this);
    }

    @Override
    protected void initViews() {

        actionButton = (Button) findViewById(R.id.btn);
        lotteryButton = (Button) findViewById(R.id.btn_lottery);
        statusImage = (ImageView) findViewById(R.id.iv_status);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        storeInfoLayout = (RelativeLayout) findViewById(R.id.layout_store_info);

        /*订单信息*/
        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time);
        mobileView = (TextView) findViewById(R.id.tv_mobile_num);
        carNumberView = (TextView) findViewById(R.id.tv_car_number);
        /*服务信息*/
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        countView = (TextView) findViewById(R.id.tv_count);
        priceView = (TextView) findViewById(R.id.tv_price);
        serviceNameView = (TextView) findViewById(R.id.tv_service_name);

        productList = (MListView) findViewById(R.id.lv);
        productList.setAdapter(productAdapter);

    }

    @Override
    protected void initListeners() {

        storeInfoLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        lotteryButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_order_detail;
    }

    @Override
    public void onRequestResult(int requestId, Req.Result result, BaseResponseData obj) {
        try {
            switch (requestId) {

                // Answer to the request from requestConfirmService. A non-empty service_time is copied
                // onto the order, and the detail is requested again to refresh the page. A null
                // data block skips both.
                case 101: {
                    if (RequestResultHelper.checkResult(context, result, obj)) {
                        if (obj instanceof StatusResponse) {
                            StatusResponse response = (StatusResponse) obj;

                            StatusResponse.StatusData data = response.getData();

                            if (null != data) {
                                String service_time = data.getService_time();

                                if (!TextUtils.isEmpty(service_time)) {
                                    getOrder().setService_time(service_time);
                                }
                                // Re-requesting brings the new show_type back through case 108,
                                // which redraws the status image and button.
                                requestOrderDetail();

                            }
                        }
                        return;
                    }
                }

                break;
                /*订单详情*/

                case 108: {
                    // Answer to the detail request. Only a passing check with an
                    // OrderDetailResponse fills the page, after taking the order's current show_type.
                    if (RequestResultHelper.checkResult(context, result, obj)) {
                        if (obj instanceof OrderResponse.OrderDetailResponse) {
                            // show_type must be set before showOrderDetail, which passes
                            // order.getShow_type() to showOrderStatus; handleOrderAction reads the
                            // same field on the next button press.
                            getOrder().setShow_type(((OrderResponse.OrderDetailResponse) obj).getData().getNeed_item().getShow_type());
                            showOrderDetail((OrderResponse.OrderDetailResponse) obj);
                        }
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

        switch (v.getId()) {

            // Only opens a confirm dialog; what happens on confirm is left to CallServiceListener.
            case R.id.tv_right: {
                /*拨打客服电话*/
                DialogUtils.showConfirmDialog(context, getString(R.string.txt_make_phone_call_service),
                        R.string.txt_cancel, R.string.txt_confirm, new CallServiceListener(this));

            }
            break;
            /*查看店铺详情*/
            case R.id.layout_store_info: {
                openStoreDetail();
            }
            break;
            case R.id.btn_lottery: {
                // showOrderStatus makes this button visible for show_type 2 and 3 and hides it for
                // 1.
                ActivityNavigator.getInstance().openLottery(context, getOrder());
            }
            break;
            case R.id.btn: {
                /*根据订单状态处理*/
                handleOrderAction();
            }
            break;

        }
    }

    /**
     * Dispatches on show_type: 1 asks whether the service is finished, 2 opens the comment page,
     * and 3 opens the share dialog with no ShareModel. Other values do nothing. Keep this in step
     * with showOrderStatus, which labels the button for the same values.
     */
    private void handleOrderAction() {
        /*根据订单状态处理*/
        if (null != getOrder()) {

            int show_type = getOrder().getShow_type();

            switch (show_type) {
                case 1: {
                    // Only asks the question; the answer goes to ConfirmServiceDialogListener.
                    DialogUtils.showConfirmDialog(context, getString(R.string.txt_confirm_deal),
                            getString(R.string.txt_whether_finished_service), new ConfirmServiceDialogListener(this));
                }
                return;
                case 2: {
                    ActivityNavigator.getInstance().openCommentServiceMaintain(context, getOrder());
                }
                return;
                case 3: {
                    // The cast fixes the null argument's type as ShareModel for overload
                    // resolution.
                    showShareDialog((ShareModel) null);
                }
                return;
            }
        }
    }

    /*查看店铺详情*/
    private void openStoreDetail() {

        if (null != getOrder()) {

            // The URL is built from the intent order's store id in the default display mode, where
            // the status page's complete action uses the alternate mode.
            String url = FormatUtil.buildMaintainStoreUrl(getOrder().getStore_id(),
                    FormatUtil.DISPLAY_MODE_DEFAULT);

            ActivityNavigator.getInstance().
                    openShopDetailAction(context, url);
        }

    }


    /**
     * Sends the detail request as id 108 for the current user and order; onRequestResult handles
     * the answer. It runs on create and again after a confirmed service.
     */
    private void requestOrderDetail() {
        if (null != getOrder()) {
            ServiceRequest.getInstance().
                    requestOrderDetail(context,
                            108,
                            UserInfoStore.getInstance().getUserId(),
                            String.valueOf(getOrder().getOrder_id()));
        }
    }

    /**
     * Draws the page only when the order, the product list and the shop cost are all present.
     * Order id, time, car, service and store name come from the stored order, while products and
     * costs come from the response; the mobile number is the logged-in user's. Any exception
     * inside the try is printed and dropped, leaving the views set before it.
     */
    private void showOrderDetail(OrderResponse.OrderDetailResponse res) {

        // Reaching need_item sits outside the try, so a response without data or need_item throws
        // into onRequestResult's catch.
        OrderResponse.OrderDetailResponse.OrderDetailData.OrderDetail.ShopCost shopCost =
                res.getData().getNeed_item().getShop_cost();

        List<ProductModel> products = res.getData().getNeed_item().getShop_list();

        if (null != getOrder() && null != products && null != shopCost) {


            try {
            /*订单信息*/

                orderIdView.setText(String.format(getString(R.string.txt_order_id),
                        String.valueOf(order.getOrder_id())));
                orderTimeView.setText(String.format(getString(R.string.txt_order_time),
                        order.getCtime()));
                mobileView.setText(String.format(getString(R.string.txt_mobile_num),
                        UserInfoStore.getInstance().getUserViewModel().getUser_info().getMobile()));
                String car_name = order.getCar_name();
                if (!TextUtils.isEmpty(car_name)) {
                    carNumberView.setText(String.format(getString(R.string.txt_service_car), car_name));
                }

            /*服务信息*/
                String service_name = order.getService_name();
                if (!TextUtils.isEmpty(service_name)) {
                    serviceNameView.setText(String.format(getString(R.string.txt_service_name), service_name));
                }
                showOrderStatus(order.getShow_type());

                if (!TextUtils.isEmpty(order.getStore_name())) {
                    storeNameView.setText(order.getStore_name());
                }


                // The price line is cost_price times cost_time, e.g. 50 and 2 give 100.
                countView.setText(String.format(getString(R.string.txt_cost_time), shopCost.getCost_time()));
                priceView.setText(String.format(getString(R.string.txt_price),
                        FormatUtil.formatNoDecimals(shopCost.getCost_price() * shopCost.getCost_time())));

                productAdapter.setData(products);
                // Returns the scroll view to the top once the product list is refilled.
                scrollView.smoothScrollTo(0, 0);
                // The total is each product's count times unit price, plus the labour price; e.g.
                // 2 × 30.5 and 1 × 20 give 81, plus 50 × 2 gives 181, shown with no decimals.
                float total = 0f;

                for (ProductModel model : products) {
                    float shop_price = model.getShop_price();
                    int shop_num = model.getShop_num();
                    total += shop_num * shop_price;

                }
                total += shopCost.getCost_price() * shopCost.getCost_time();
                totalPriceView.setText(String.format(getString(R.string.txt_price), FormatUtil.formatNoDecimals(total)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onShareSucceeded() {

    }

    /**
     * Sets the status image, the action button's text and the lottery button for show_type 1, 2
     * and 3, the same values handleOrderAction acts on; any other value leaves all three as they
     * were.
     */
    private void showOrderStatus(int showType) {
        switch (showType) {
            case 1: {
                statusImage.setImageResource(R.drawable.img_order_status_to_service);
                actionButton.setText(R.string.txt_service_completed);
                lotteryButton.setVisibility(View.GONE);
            }
            break;
            case 2: {
                statusImage.setImageResource(R.drawable.img_order_status_completed);
                actionButton.setText(R.string.txt_to_comment);
                lotteryButton.setVisibility(View.VISIBLE);
            }
            break;
            case 3: {
                statusImage.setImageResource(R.drawable.img_order_status_completed);
                actionButton.setText(R.string.txt_share_now);
                lotteryButton.setVisibility(View.VISIBLE);
            }
            break;

        }
    }

    /**
     * The payment callbacks from BasePayShareActivity take no action on this page.
     */
    @Override
    public void onPrepayFailed() {
    }

    @Override
    public void onPayPrepared() {

    }

    @Override
    public void onPayStartFailed() {

    }

    @Override
    public void onPaySucceeded() {

    }

    @Override
    public void onPayFailed() {

    }

    /**
     * Sends request 101 with the user and order id; onRequestResult copies back any service time
     * and reloads the detail. Nothing is sent while the order is null.
     */
    final void requestConfirmService() {
        if (null != getOrder()) {
            ServiceRequest.getInstance().
                    sendRequest(context,
                            101,
                            UserInfoStore.getInstance().getUserId(),
                            String.valueOf(getOrder().getOrder_id())
                    );
        }
    }


}
