/*
 * Shows one tab of the user's maintenance orders in a pull-to-refresh list and reacts to per-order
 * actions reported by the adapter. onCreate reads the tag and order type from the arguments.
 * onActivityCreated then builds the adapter, binds it to the list found in the inflated layout,
 * and attaches the refresh and item-click listeners. Orders are requested under id 100 whenever
 * the fragment becomes visible, or resumes while visible, and onRequestResult either fills the
 * adapter or shows the empty view. A second request, id 101, fetches a service time for
 * selectedOrder, which onAction sets, and then opens that order's detail screen.
 */
package com.ixsalor.fcw.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.ServiceRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.OrderResponse;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.ui.adapter.MaintainOrderAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.widget.ptrlist.PullToRefreshListView;

import java.util.List;

public class MaintainOrderFragment extends BaseComponentFragment implements MaintainOrderAdapter.OnOrderActionListener
{
    public static final String TAG_KEY = "tag";
    public static final String TYPE_KEY = "type";

    private String tag = "";
    private int orderType = 1;

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TextView emptyView;

    Handler handler = new MaintainHandler(this);

    MaintainOrderAdapter adapter;
    /**
     * The order last passed to onAction; the 101 branch of onRequestResult reads it without a null
     * check, so it has to be set before a requestServiceTime response arrives.
     */
    private OrderModel selectedOrder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getArguments() is used without a null check, so the fragment must be created with a
        // Bundle; a missing TYPE_KEY makes getInt return 0, which replaces the default of 1.
        tag = getArguments().getString(TAG_KEY);
        orderType = getArguments().getInt(TYPE_KEY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The order matters: initViews creates the adapter that initData attaches to the list, and
        // initListeners uses the list views that initData looks up.
        initViews();
        initData();
        initListeners();

    }

    @Override
    protected void initViews()
    {
        adapter = new MaintainOrderAdapter(getActivity());
        adapter.setListener(this);
    }

    @Override
    protected void initData()
    {
        View view = getView();
        // getView() is available here because onActivityCreated runs after the fragment's view has
        // been created from getLayoutId.
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.ptrListView);
        listView = (ListView) refreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        emptyView = (TextView) view.findViewById(R.id.tv_noData);
    }

    @Override
    protected void initListeners()
    {
        refreshListView.setOnRefreshListener(new MaintainRefreshListener(this));

        listView.setOnItemClickListener(new MaintainItemClickListener(this));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_my_order;
    }

    @Override
    public void onRequestResult(int what, Req.Result result, BaseResponseData responseData)
    {
        try
        {
            if (what == 100)
            {
                // If the check fails or the response has the wrong type, the empty view is shown
                // and the method returns before clearing, so the adapter keeps its earlier rows.
                if (!RequestResultHelper.checkResult(getActivity(), result, responseData))
                {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }

                if (!(responseData instanceof OrderResponse.MyOrder))
                {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }

                // Clearing runs before the type check below, so for order type 4 the list is
                // always emptied and the empty view shown, whatever the response holds.
                adapter.clearData();

                if (orderType == 4)
                {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }

                // getData() is not null-checked; a null there throws, and the catch block shows
                // the empty view.
                List<OrderModel> list = ((OrderResponse.MyOrder) responseData).getData().getList();

                if (list == null || list.size() == 0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }

                adapter.addData(list);
            }
            else if (what == 101)
            {
                // Id 101 comes from requestServiceTime. A non-empty service_time from the response
                // overwrites the one on selectedOrder, an empty one keeps the order's own value,
                // and the detail screen opens only when the response carries status data.
                if (RequestResultHelper.checkResult(getActivity(), result, responseData))
                {
                    if (responseData instanceof StatusResponse)
                    {
                        StatusResponse.StatusData statusData = ((StatusResponse) responseData).getData();
                        if (statusData != null)
                        {
                            String service_time = statusData.getService_time();

                            if (!TextUtils.isEmpty(service_time))
                            {
                                selectedOrder.setService_time(service_time);
                            }

                            ActivityNavigator.getInstance().openMaintainOrderDetail(getActivity(), selectedOrder);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from either branch, including the service-time branch, ends with the
            // empty view shown.
            emptyView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMessage(String message)
    {

    }

    @Override
    public void showErrorCode(int resId)
    {

    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void onAction(OrderModel order, int action)
    {
        selectedOrder = order;

        // Actions other than 7, 8 and 9 only record the order in selectedOrder.
        if (action == 8)
        {
            ActivityNavigator.getInstance().openLottery(getActivity(), order);
        }
        else if (action == 7)
        {
            ActivityNavigator.getInstance().openCommentServiceMaintain(getActivity(), order);

        }
        else if (action == 9)
        {
            // The dialog listener receives both this fragment and the order that was tapped.
            DialogUtils.showConfirmDialog(getActivity(), getString(R.string.txt_confirm_deal), getString(R.string.txt_whether_finished_service), new MaintainOrderDialogListener(this, order));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Every change to visible reloads the orders; the first such call also clears
        // pendingInitialLoad.
        if (isVisibleToUser)
        {
            if (pendingInitialLoad)
            {
                pendingInitialLoad = false;
            }
            loadOrders();
        }
    }

    public void onSelectionChanged()
    {
        // Reloads only after pendingInitialLoad has been cleared, which happens the first time
        // setUserVisibleHint(true) runs.
        if (!pendingInitialLoad)
            loadOrders();
    }

    private boolean pendingInitialLoad = true;

    @Override
    public void onResume()
    {
        super.onResume();

        // Only the tab the user can see reloads on resume, so hidden tabs send no request.
        if (getUserVisibleHint())
            loadOrders();
    }

    final void loadOrders()
    {
        // Id 100 is the case handled in onRequestResult; the order type goes out as a string
        // together with the user id and a fixed "4".
        ServiceRequest.getInstance().sendRequest(getActivity(), this, 100, UserInfoStore.getInstance().getUserId(), String.valueOf(orderType), "4");
    }

    @Override
    public void reloadData()
    {

        // Ends the pull-to-refresh animation only; no new request is sent here.
        refreshListView.onRefreshComplete();
    }

    void requestServiceTime(long id)
    {
        // The response comes back to onRequestResult under id 101.
        ServiceRequest.getInstance().sendRequest(getActivity(), this, 101, UserInfoStore.getInstance().getUserId(), String.valueOf(id));
    }
}
