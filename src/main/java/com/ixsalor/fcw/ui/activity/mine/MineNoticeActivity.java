/*
 * Shows the user's notification list. onCreate sends request 104 with the user id and an empty
 * lastId, and onRequestResult fills the list from the response items through setListData or shows
 * the empty view. Item clicks, long clicks and loadData do nothing, and no header or footer view
 * is supplied.
 */
package com.ixsalor.fcw.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.CityRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.OtherResponse;
import com.ixsalor.fcw.model.viewmodel.NotificationModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.NoticeAdapter;

import java.util.List;

public class MineNoticeActivity extends BasePtrListActivity {

    private final static String TAG = MineNoticeActivity.class.getSimpleName();



    /**
     * 空视图
     */
    private TextView emptyView;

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
        return R.layout.activity_mine_notice;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Rows are built by NoticeAdapter, created with this activity.
        return new NoticeAdapter(this);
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

    @Override
    protected void loadData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();

        setPageTitle(getString(R.string.txt_notification));

        // Only this first request is ever sent, with an empty lastId.
        requestNotifications("");
    }


    @Override
    public void onRequestResult(int requestSymbol, Req.Result result, BaseResponseData data) {
        switch (requestSymbol) {
            // 104 must match the id sent in requestNotifications; other ids are ignored.
            case 104:
                try {
                // Every path other than a non-empty list, including a failed check, another
                // response type, a missing list or any exception, leaves the empty view visible.
                if (RequestResultHelper.checkResult(context, result, data)) {

                    if (data instanceof OtherResponse.NotificationResponse) {
                        // refreshAdapter runs before the list is read, even when the list then
                        // turns out empty.
                        refreshAdapter();
                        List<NotificationModel> list = ((OtherResponse.NotificationResponse) data).getData().getItem();
                        if(list == null || list.size() == 0){
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            emptyView.setVisibility(View.GONE);
                            // setListData is only reached with at least one item.
                            setListData(list);
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                   emptyView.setVisibility(View.VISIBLE);
                }
                }catch (Exception e){
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void requestNotifications(String lastId) {
        // The result is expected in onRequestResult under the same id 104.
        CityRequest.getInstance().sendRequest(context,
                104,
                UserInfoStore.getInstance().getUserId(),
                lastId
        );
    }

}
