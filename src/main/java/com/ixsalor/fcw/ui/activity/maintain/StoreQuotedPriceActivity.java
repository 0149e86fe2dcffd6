/*
 * Lists the quotes stores have sent for one maintenance requirement. The requirement arrives as an
 * intent extra. Every onResume sends request 108 with the user id, order id and stored
 * coordinates, and onRequestResult handles that same id by filling the list or showing the empty
 * view. Row actions from StoreQuotedPriceAdapter come back through onAction, which opens either
 * the requirement detail for that store or the store page. A finish.activity broadcast closes the
 * screen.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.viewmodel.RequirementModel;
import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.StoreQuotedPriceAdapter;
import com.ixsalor.fcw.util.FormatUtil;

import java.util.List;

/**
 * @desc 维修预约商家报价
 */
public class StoreQuotedPriceActivity extends BasePtrListActivity implements StoreQuotedPriceAdapter.OnItemActionListener {

    private static final String TAG = StoreQuotedPriceActivity.class.getSimpleName();
    /**
     * Shown when the fetch fails, returns another response type or brings no quotes. It is hidden
     * only when a list is shown.
     */
    private TextView emptyView;


    private RequirementModel requirementModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_store_quote_price));
        // Read in onCreate, before the first onResume, so the first request already has the
        // requirement.
        requirementModel = (RequirementModel) getIntent().getSerializableExtra(RequirementModel.TAG);
        registerReceiverWithFilter(new StoreQuotedPriceFinishReceiver(this), new IntentFilter("finish.activity"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_quote_price;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        emptyView = (TextView) findViewById(R.id.empty_view);
    }

    /**
     * The cast holds because createAdapter returns a StoreQuotedPriceAdapter. Its row actions come
     * back to this activity's onAction.
     */
    @Override
    protected void initListeners() {
        ((StoreQuotedPriceAdapter) adapter).setListener(this);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new StoreQuotedPriceAdapter(this);
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected View createFooterView() {
        return null;
    }

    @Override
    protected void onItemClicked(int position) {
    }

    @Override
    protected void onItemLongClicked(int position) {
    }

    /**
     * Fetching happens in onResume, not here.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onRequestResult(int requestId, Req.Result result, BaseResponseData responseData) {
        switch (requestId) {
            // Must match the id passed to sendRequest in requestStoreQuotes.
            case 108:
                try {
                    if (!RequestResultHelper.checkResult(context, result, responseData)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else if (!(responseData instanceof MaintainResponse.StoreQuotedPriceResponse)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshAdapter();
                        List<StoreQuotedPriceModel> list = ((MaintainResponse.StoreQuotedPriceResponse) responseData).getData().getList();
                        // A null or empty list shows the empty view instead of rows.
                        if (null == list || list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            setListData(list);
                        }
                    }
                } catch (Exception e) {
                    // Any exception is printed, and the views stay as they were.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from a detail or store screen shows a fresh
        // list.
        requestStoreQuotes(requirementModel);
    }


    /**
     * Sends nothing when requirementModel is null. The user id goes into the userId argument.
     */
    private void requestStoreQuotes(RequirementModel requirementModel) {
        if (null != requirementModel) {
            String userId = UserInfoStore.getInstance().getUserId();
            String orderId = String.valueOf(requirementModel.getNeed_order_id());
            String userlat = LbsSpManager.getInstance().getLat();
            String userlon = LbsSpManager.getInstance().getLng();
            OrderRequest.getInstance().sendRequest(context,108,userId, orderId,userlat, userlon);
        }
    }

    @Override
    public void onAction(int action, int pos, StoreQuotedPriceModel model) {
        // A null model is ignored. Action 3 needs requirementModel, whose need-order id is copied
        // onto the quote before its detail opens. Action 4 opens the store page only when the
        // quote's type is 1. Action 6 opens it whatever the type.
        if (null != model) {
            if (action == 3) {
                if (null != requirementModel) {
                    model.setNeed_order_id(requirementModel.getNeed_order_id());
                    ActivityNavigator.getInstance().openMaintainRequirementDetailStore(context, model);
                }
            } else if (action == 4) {
                if (model.getType() == 1) {
                    ActivityNavigator.getInstance().openShopDetailAction(context, FormatUtil.buildMaintainStoreUrl(model.getStore_id(), FormatUtil.DISPLAY_MODE_DEFAULT));
                }
            } else if (action == 6) {
                ActivityNavigator.getInstance().openShopDetailAction(context,FormatUtil.buildMaintainStoreUrl(model.getStore_id(), FormatUtil.DISPLAY_MODE_DEFAULT));
            }
        }
    }

}
