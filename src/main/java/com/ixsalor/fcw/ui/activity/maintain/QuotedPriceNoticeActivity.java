/*
 * Lists requirements fetched with order status "2" under an inflated header, and opens the store
 * quote screen for a tapped row. The list view from BasePtrListActivity starts hidden. It is shown
 * only when the reply under code 105 holds at least one requirement. Every other outcome,
 * including an exception while reading the reply, shows the empty layout instead.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.viewmodel.RequirementModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.QuotedPriceNoticeAdapter;

import java.util.List;

public class QuotedPriceNoticeActivity extends BasePtrListActivity {

    private static final String TAG = QuotedPriceNoticeActivity.class.getSimpleName();
    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initViews();

        initListeners();

        setPageTitle(getString(R.string.txt_quote_price_notice));

        // Hidden before the request is sent, so an empty or failed reply never shows the list;
        // onRequestResult reveals it only when there are items.
        pullToRefreshListView.setVisibility(View.GONE);

        requestQuotedPriceList();

        registerReceiverWithFilter(new QuotedPriceFinishReceiver(this), new IntentFilter(
                "finish.activity"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote_price_notice;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new QuotedPriceNoticeAdapter(this);
    }

    @Override
    protected View createHeaderView() {

        return LayoutInflater.from(this).inflate(R.layout.layout_quote_price_notice_list_header,
                null);
    }

    @Override
    protected View createFooterView() {

        return null;
    }

    @Override
    protected void onItemClicked(int position) {
        // position indexes the adapter data directly, and the chosen RequirementModel is passed on
        // to the quote screen.
        RequirementModel requirement = (RequirementModel) adapter.getData().get(position);
        if (null != requirement) {
            ActivityNavigator.getInstance().openStoreQuotedPrice(context, requirement);

        }
    }

    @Override
    protected void onItemLongClicked(int position) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result requestResult, BaseResponseData data) {
        // A correctly typed reply with items shows the list. An empty or null list, a failed
        // check, a different response type or a thrown exception each show the empty layout and
        // hide the list.
        if (requestCode == 105) {
            try {
                if (RequestResultHelper.checkResult(context, requestResult, data)) {
                    if (data instanceof MaintainResponse.MaintainRequirementsResponse) {
                        // Runs before the list is checked, so it runs even when the reply turns
                        // out to be empty.
                        refreshAdapter();
                        List<RequirementModel> requirements = ((MaintainResponse.MaintainRequirementsResponse) (data))
                                .getData().getList();
                        if (null != requirements && requirements.size() != 0) {
                            pullToRefreshListView.setVisibility(View.VISIBLE);
                            setListData(requirements);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    pullToRefreshListView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                emptyLayout.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses the same request code 105 as the requirements screen but status "2"; onRequestResult
     * above handles the reply.
     */
    private void requestQuotedPriceList() {
        String userId = UserInfoStore.getInstance().getUserId();
        String orderStatus = "2";

        OrderRequest.getInstance().requestRequirements(context, 105, userId,
                orderStatus);
    }
}
