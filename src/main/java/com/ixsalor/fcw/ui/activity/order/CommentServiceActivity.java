/*
 * Lets a user rate a finished order with one overall star rating, free text and optional tags, and
 * submits it as job 102 through ServiceRequest. The order arrives serialized in the launch intent
 * under OrderModel.TAG. Tag selection is held by TagAdapter and read back at submit time. On a
 * successful reply the page broadcasts an order change, opens the comment-success page and closes
 * itself.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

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
import com.ixsalor.fcw.model.viewmodel.TagModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.TagAdapter;
import com.ixsalor.fcw.widget.MGridView;

import java.util.ArrayList;
import java.util.List;

public class CommentServiceActivity extends BaseComponentActivity {

    private final static float DEFAULT_RATING = 3.0f;
    /**
     * 添加标签
     */
    TagAdapter tagAdapter;
    /**
     * Positive tags use ids 1 to 6 and negative tags ids 7 to 12, both built in initTags.
     */
    List<TagModel> positiveTags = new ArrayList<TagModel>();
    List<TagModel> negativeTags = new ArrayList<TagModel>();
    float currentRating = 0.0f;
    private RatingBar ratingBar;
    private EditText commentEdit;
    private MGridView tagGrid;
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
        // initData must run before initViews, which attaches tagAdapter to the grid.
        initData();
        initViews();
        initListeners();
        setPageState(R.string.txt_comment_service);
        setRightText(R.string.txt_submit);
        // Runs after the views exist. A missing order only makes submitComment do nothing.
        loadOrderFromIntent();
        initTags();
    }

    @Override
    protected void initData() {
        tagAdapter = new TagAdapter(this);
    }

    @Override
    protected void initViews() {
        ratingBar = (RatingBar) findViewById(R.id.rb);
        commentEdit = (EditText) findViewById(R.id.et_content);
        tagGrid = (MGridView) findViewById(R.id.gv);
        tagGrid.setAdapter(tagAdapter);
    }

    @Override
    protected void initListeners() {
        tagGrid.setOnItemClickListener(new ServiceTagClickListener(this));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_services;
    }


    /**
     * On success it broadcasts the order change, opens the success page, then calls closePage.
     */
    @Override
    public void onRequestResult(int what, final Req.Result result, final BaseResponseData data) {
        try {
            switch (what) {
                case 102:
                    // Success needs a passing checkResult and a StatusResponse payload. Anything
                    // else leaves the page open, so the user can submit again.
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
        // The keyboard is hidden on every click before dispatching.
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
     * 初始化评论标签
     */
    private void initTags() {
        positiveTags.add(new TagModel("洗的干净", "1"));
        positiveTags.add(new TagModel("价格实惠", "2"));
        positiveTags.add(new TagModel("态度好", "3"));
        positiveTags.add(new TagModel("服务齐全", "4"));
        positiveTags.add(new TagModel("很专业", "5"));
        positiveTags.add(new TagModel("店面环境好", "6"));
        negativeTags.add(new TagModel("洗的不干净", "7"));
        negativeTags.add(new TagModel("商家多收钱", "8"));
        negativeTags.add(new TagModel("服务态度差", "9"));
        negativeTags.add(new TagModel("服务不齐全", "10"));
        negativeTags.add(new TagModel("不专业", "11"));
        negativeTags.add(new TagModel("店面环境差", "12"));
    }

    /**
     * 读出intent里面的OrderModel
     */
    private void loadOrderFromIntent() {
        // With no order in the intent, orderModel stays null and submitComment later sends
        // nothing.
        setOrderModel((OrderModel) getIntent().getSerializableExtra(OrderModel.TAG));
        if (orderModel == null) {
            //返回数据错误;
        }
    }


    /**
     * 提交评论
     */
    private void submitComment() {
        if (getOrderModel() != null) {
            float totalGrade = ratingBar.getRating();
            // A rating of 0 means no star is chosen; submission stops with a toast before the text
            // is read.
            if (totalGrade == 0) {
                showToast(getString(R.string.txt_no_total_grade));
                return;
            }
            String content = commentEdit.getText().toString();
            // Empty text also blocks submission.
            if (TextUtils.isEmpty(content)) {
                showToast(getString(R.string.txt_input_comment));
                return;
            }
            StringBuilder builder = new StringBuilder();
            // Ids of selected tags are joined with commas in adapter order. For example, selecting
            // ids 1 and 3 builds "1,3,", and the trailing comma is cut below.
            for (TagModel tagModel : tagAdapter.getData()) {
                if (tagModel.isSelected()) {
                    builder.append(tagModel.getTag_id()).append(",");
                }
            }
            // With no selection the builder stays empty, so tagIds becomes empty instead of taking
            // a substring that ends at -1.
            String tagIds = !TextUtils.isEmpty(builder.toString()) ?
                    builder.toString().substring(0, builder.toString().length() - 1) : "";
            String userId = UserInfoStore.getInstance().getUserId();
            // Numeric order fields are sent as their decimal text.
            String orderId = String.valueOf(getOrderModel().getOrder_id());
            String storeId = String.valueOf(getOrderModel().getStore_id());
            String serviceId = String.valueOf(getOrderModel().getService_id());
            // This single-rating form sends empty staff and product ratings. The overall grade
            // goes in as float text, so 4 stars become "4.0".
            String staffRating = "";
            String productRating = "";
            // The reply returns to onRequestResult as job 102.
            ServiceRequest.getInstance().sendRequest(context, 102, userId, orderId, serviceId, storeId, String.valueOf(totalGrade), staffRating, productRating, tagIds, content);
        }
    }
}
