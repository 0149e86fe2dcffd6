/*
 * Screen listing the user's violation records. onCreate builds the adapter, then the views that
 * bind it, then the listeners, and shows the empty tips panel when the user is logged out. A
 * response numbered 101 replaces the adapter contents and switches between the data and tips
 * panels. A broadcast with the pay.violation.order action reaches a receiver that holds this
 * activity. Tapping a record routes by its status to the order detail screen or the order confirm
 * screen.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse;
import com.ixsalor.fcw.model.viewmodel.ViolationRecordModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.ViolationHandleAdapter;

import java.util.List;

public class ViolationHandleActivity extends BaseComponentActivity {

    private ListView                  listView;
    private RelativeLayout            dataLayout;
    private LinearLayout              tipsLayout;
    private Button                    bottomButton;
    private Button                    middleButton;
    /**
     * Created in initData and given to the list view in initViews; each successful result clears
     * and refills it.
     */
    ViolationHandleAdapter            adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run before initViews because initViews hands the adapter to the list view;
        // listeners come last because they attach to the views found there.
        initData();
        initViews();
        initListeners();

        setPageTitle(getString(R.string.txt_violation_handle));
        // Runs after initViews because it toggles the layouts found there.
        updateLoginState();

        // The receiver is registered through the base class helper for the pay.violation.order
        // action.
        registerReceiverWithFilter(new ViolationHandleReceiver(this),
                new IntentFilter("pay.violation.order"));
    }

    @Override
    protected void initData() {
        adapter = new ViolationHandleAdapter(this);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);

        dataLayout = (RelativeLayout) findViewById(R.id.layout_data);
        tipsLayout = (LinearLayout) findViewById(R.id.layout_tips);
        bottomButton = (Button) findViewById(R.id.btn_query_bottom);
        middleButton = (Button) findViewById(R.id.btn_query_middle);
    }

    @Override
    protected void initListeners() {
        bottomButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
        listView.setOnItemClickListener(new ViolationRecordClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_handle;
    }

    @Override
    public void onRequestResult(int requestNo, Req.Result result,
                                BaseResponseData response) {
        try {
            // Only request number 101 is handled; results for other request numbers are ignored.
            if (requestNo == 101) {
                if (RequestResultHelper.checkResult(context, result, response)) {// 请求正确时
                    if (response instanceof ViolationResponse.ViolationOrder) {
                        ViolationResponse.ViolationOrder order = (ViolationResponse.ViolationOrder) response;
                        // Clearing first makes each result replace the list rather than append to
                        // it; an empty result leaves the adapter empty behind the tips panel.
                        adapter.clearData();
                        // 返回违章记录
                        List<ViolationRecordModel> list = order.getData()
                                .getList();

                        // A null or zero-length list, for example a response with no records,
                        // shows the tips panel instead of the list.
                        if (list != null && list.size() != 0) {
                            tipsLayout.setVisibility(View.GONE);
                            dataLayout.setVisibility(View.VISIBLE);
                            adapter.addItems(list);
                        } else {// 返回为空时显示暂无提示界面
                            tipsLayout.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any exception, for example if order.getData() returned null, falls back to the tips
            // panel.
            e.printStackTrace();
            // 发生异常时显示暂无提示界面
            tipsLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both query buttons lead to the same action.
            case R.id.btn_query_bottom:
                queryViolations();
                break;
            case R.id.btn_query_middle:
                queryViolations();
                break;
            default:
                break;
        }
    }

    /*
    *  用户已经登陆
    *
    * */
    private void onLoggedIn() {
    }

    //    第一次显示获取
    final void updateLoginState()
    {
         // When logged out, the tips panel replaces the data panel; when logged in, onLoggedIn
         // runs and the panels keep their layout state.
         if(!UserInfoStore.getInstance().isLoggedIn())
         {
             tipsLayout.setVisibility(View.VISIBLE);
             dataLayout.setVisibility(View.GONE);
         }
        else
         {
           onLoggedIn();
         }
    }



    private void queryViolations() {
        // A logged-out user is sent to login and this page stays open; a logged-in user is sent to
        // the car picker and this page closes.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            ActivityNavigator.getInstance().openLogin(context);
        } else {
            ActivityNavigator.getInstance().openViolationMyCars(context);
            closePage();
        }
    }

    /**
     * Statuses 1, 3 and 4 open the order detail, and status 2 opens the order confirm screen in
     * violation-order mode. A null model or any other status does nothing.
     */
    void handleViolationRecord(ViolationRecordModel model) {
        if (model != null) {
            switch (model.getStatus()) {
                case 1:
                    ActivityNavigator.getInstance().openViolationOrderDetail(
                            context, model);
                    break;
                case 2:
                    ActivityNavigator.getInstance()
                            .openViolationOrderConfirmWithRecord(
                                    context,
                                    ViolationOrderConfirmActivity.ENTER_MODE.VIOLATION_ORDER_ENTER,
                                    model);
                    break;
                case 3:
                    ActivityNavigator.getInstance().openViolationOrderDetail(
                            context, model);
                    break;
                case 4:
                    ActivityNavigator.getInstance().openViolationOrderDetail(
                            context, model);
                    break;
                default:
                    break;
            }
        }
    }
}
