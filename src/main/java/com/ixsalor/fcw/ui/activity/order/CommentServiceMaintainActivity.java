/*
 * Collects a three-part rating of a completed order (staff, service and product) plus a comment,
 * and submits it through ServiceRequest as job 102. The order comes serialized in the launch
 * intent under OrderModel.TAG and also supplies the store name shown on the page. A successful
 * reply is handled the same way as on the single-rating comment page.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.facade.ServiceRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;

public class CommentServiceMaintainActivity extends BaseComponentActivity {

    private RatingBar staffRatingBar;
    private RatingBar serviceRatingBar;
    private RatingBar productRatingBar;
    private EditText commentEdit;
    private TextView storeNameText;
    private OrderModel orderModel;


    public OrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageState(R.string.txt_comment_service);
        setRightText(R.string.txt_submit);
        // Must follow initViews, since it writes into storeNameText.
        showStoreName();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        staffRatingBar = (RatingBar) findViewById(R.id.rb_staff);
        serviceRatingBar = (RatingBar) findViewById(R.id.rb_service);
        productRatingBar = (RatingBar) findViewById(R.id.rb_product);
        commentEdit = (EditText) findViewById(R.id.et_content);
        storeNameText = (TextView) findViewById(R.id.tv_store_name);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_services_maintain;
    }

    /**
     * Same success handling as CommentServiceActivity: broadcast, open the success page, then
     * closePage.
     */
    @Override
    public void onRequestResult(int what, final Req.Result result, final BaseResponseData data) {
        try {
            switch (what) {
                case 102:
                    // On failure the page stays open, so the ratings and text can be sent again.
                    if (RequestResultHelper.checkResult(context, result, data)) {
                        if (data instanceof StatusResponse) {
                            //发送广播通知
                            BroadcastSender.getInstance().sendOrderRelative(context, 0);

                            //跳转到评论成功页面
                            ActivityNavigator.getInstance().openCommentSuccess(context);
                            closePage();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on any click before dispatching.
        hideKeyboard(commentEdit);
        switch (view.getId()) {
            case R.id.tv_right:
                submitComment();
                break;
            default:
                break;
        }
    }

    /**
     * 读出intent里面的OrderModel并显示店名
     */
    private void showStoreName() {
        setOrderModel((OrderModel) getIntent().getSerializableExtra(OrderModel.TAG));
        // A null order or an empty store name leaves the layout's default text.
        if (orderModel != null) {
            String storeName = orderModel.getStore_name();
            if (!TextUtils.isEmpty(storeName)) {
                storeNameText.setText(storeName);
            }
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // Without an order nothing is checked or sent.
        if (getOrderModel() != null) {
            // Checks run in the order staff, product, service, then text. The first zero rating or
            // empty comment shows its own toast and stops.
            float staffRating = staffRatingBar.getRating();
            if (staffRating == 0) {
                showToast(getString(R.string.txt_no_staff_grade));
                return;
            }
            float productRating = productRatingBar.getRating();
            if (productRating == 0) {
                showToast(getString(R.string.txt_no_product_grade));
                return;
            }
            float serviceRating = serviceRatingBar.getRating();
            if (serviceRating == 0) {
                showToast(getString(R.string.txt_no_service_grade));
                return;
            }
            String content = commentEdit.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast(getString(R.string.txt_input_comment));
                return;
            }
            String userId = UserInfoStore.getInstance().getUserId();
            String orderId = String.valueOf(getOrderModel().getOrder_id());
            String storeId = String.valueOf(getOrderModel().getStore_id());
            String serviceId = String.valueOf(getOrderModel().getService_id());
            // serviceRating takes the slot the single-rating page fills with its overall grade,
            // staff and product ratings follow, and tag ids are empty. Ratings go as float text,
            // so 3.5 stars become "3.5".
            ServiceRequest.getInstance().sendRequest(context, 102, userId, orderId, serviceId, storeId, String.valueOf(serviceRating), String.valueOf(staffRating), String.valueOf(productRating), "", content);
        }

    }
}
