/*
 * Lists the user's maintenance requirements and opens a requirement's detail screen when a row is
 * tapped. The list is requested once on creation with order status "1". BasePtrListActivity
 * provides the list machinery, and this class supplies the adapter, the layout with its empty
 * view, and the reply handling, which either fills the list or shows the empty view. A successful
 * reply under code 106 shows a toast and requests the list again.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.ixsalor.fcw.ui.adapter.RequirementAdapter;
import com.ixsalor.fcw.util.LogUtil;

import java.util.List;

public class MaintainRequirementsActivity extends BasePtrListActivity {

    private static final String TAG = MaintainRequirementsActivity.class.getSimpleName();
    /**
     * Made visible after a failed check, an unexpected response type or an empty list reply.
     */
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initViews();

        initListeners();

        setPageTitle(getString(R.string.txt_requirement_history));

        requestRequirementList();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        emptyView = (TextView) findViewById(R.id.empty_view);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_requirements;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Supplies the list adapter; onItemClicked indexes into this adapter's data.
        return new RequirementAdapter(this);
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
        // position indexes the adapter data directly, and each entry is cast to RequirementModel;
        // a null entry is skipped.
        RequirementModel requirement = (RequirementModel) adapter.getData()
                .get(position);
        if (null != requirement) {
            ActivityNavigator.getInstance().openMaintainRequirementDetail(
                    context, requirement);
        }
    }

    @Override
    protected void onItemLongClicked(int position) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result requestResult,
            BaseResponseData data) {
        try {
            LogUtil.logDebug(TAG, "requestCode ---> " + requestCode);

            // 105 matches the code that requestRequirementList sends. refreshAdapter runs before
            // the list is checked, so it also runs when the list turns out to be empty.
            if (requestCode == 105) {
                if (RequestResultHelper.checkResult(context, requestResult,
                        data)) {
                    if (data instanceof MaintainResponse.MaintainRequirementsResponse) {
                        refreshAdapter();
                        List<RequirementModel> requirements = ((MaintainResponse.MaintainRequirementsResponse) (data))
                                .getData().getList();
                        if (null != requirements && requirements.size() != 0) {
                            setListData(requirements);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 106) {
                if (RequestResultHelper.checkResult(context, requestResult,
                        data)) {
                    showToast(getString(R.string.txt_cancel_requirement_success));
                    requestRequirementList();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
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
     * Differs from the quoted-price notice screen's request only in the status string.
     */
    private void requestRequirementList() {
        String userId = UserInfoStore.getInstance().getUserId();
        String orderStatus = "1";

        OrderRequest.getInstance().requestRequirements(context,
                105, userId, orderStatus);
    }
}
