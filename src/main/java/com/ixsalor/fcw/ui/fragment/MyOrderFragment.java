/*
 * Shows the current user's orders of one type in a pull-to-refresh list with an empty-state label.
 * The list request (code 100) goes out whenever the fragment becomes visible, resumes while
 * visible, or one second after a pull, and each good reply replaces the adapter's items. The
 * finish request (code 101) is sent from the confirm dialog, and its reply opens the
 * trade-completed screen for the order stored in onOrderClick.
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
import com.ixsalor.fcw.ui.adapter.OrderAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.widget.ptrlist.PullToRefreshListView;

import java.util.List;

/**
 * Lists the user's orders of one type, given in the arguments. Operation 9 finishes an order after
 * a confirm dialog and then opens the trade-completed screen; operation 7 opens the comment screen.
 */
public class MyOrderFragment extends BaseComponentFragment implements OrderAdapter.OnOrderClickListener {

	public static final String TAG_KEY = "tag";
	public static final String TYPE_KEY = "type";

	private String tag = "";
	private int type = 1;

	private PullToRefreshListView refreshListView;
	private TextView noDataView;
	private ListView listView;
	
	
	OrderAdapter adapter;
	
	/**
	 * Set on every order button click and read when the code 101 reply arrives, so the reply
	 * applies to the most recently clicked order.
	 */
	private OrderModel selectedOrder; 

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds the
	 * fragment, and the delayed refresh tasks run there.
	 */
	Handler handler = new MyOrderHandler(this);
	/**
	 * Cleared the first time the fragment becomes visible; until then onSelectionChanged sends
	 * nothing.
	 */
	private boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() must be non-null here. A missing type key gives getInt's default of 0,
		// not the field's initial 1.
		tag = getArguments().getString(TAG_KEY);
		type = getArguments().getInt(TYPE_KEY);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData must run before initListeners, because the listeners attach to refreshListView
		// and listView, which initData assigns.
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {

		View root = getView();

		refreshListView = (PullToRefreshListView) root
				.findViewById(R.id.ptrListView);

		adapter = new OrderAdapter(getActivity());
		adapter.setOnOrderClickListener(this);

		// The adapter and item listener go on the inner ListView, not on the pull-to-refresh
		// wrapper.
		listView = (ListView) refreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		
		noDataView = (TextView) root.findViewById(R.id.tv_noData);
		
	}

	@Override
	protected void initListeners() {
		refreshListView.setOnRefreshListener(new MyOrderRefreshListener(this));

		listView.setOnItemClickListener(new MyOrderItemClickListener(this));

	
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_order;
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result,
			BaseResponseData response) {

		try {
			switch (requestCode) {
			case 100:// 我的订单列表数据回调
				if (RequestResultHelper.checkResult(getActivity(), result,
						response)) {
					if (response instanceof OrderResponse.MyOrder) {
						// Clearing first makes each reply replace the list instead of appending to
						// it.
						adapter.clearData();

						// Type 4 always shows the empty label, whatever the reply holds.
						if (type == 4) {
							noDataView.setVisibility(View.VISIBLE);
						} else {
							List<OrderModel> orderData = ((OrderResponse.MyOrder) response)
									.getData().getList();
							if (orderData != null && orderData.size() != 0) {
								noDataView.setVisibility(View.GONE);
								adapter.addItems(orderData);
							}else {
								noDataView.setVisibility(View.VISIBLE);
							}

						}
					}else {
						noDataView.setVisibility(View.VISIBLE);
					}
				}else {
					// A failed check shows the empty label but keeps the old items, since
					// clearData was skipped.
					noDataView.setVisibility(View.VISIBLE);
				}
				
				break;

			case 101:// 点击完成订单完成回调

				if (RequestResultHelper.checkResult(getActivity(), result,
						response)) {
					if (response instanceof StatusResponse) {
						StatusResponse status = (StatusResponse) response;
						StatusResponse.StatusData data = status.getData();
						// Without a data object nothing opens. Otherwise a non-empty service_time
						// from the reply overwrites the order's own before the trade-completed
						// screen opens.
						if (data != null) {
							String service_time = data.getService_time();
							if (!TextUtils.isEmpty(service_time)) {
								selectedOrder.setService_time(service_time);
							}
							ActivityNavigator.getInstance()
									.openTradeCompleted(getActivity(),
											selectedOrder);
						}

					}
				}

				break;

			default:
				break;
			}
		} catch (Exception e) {
			noDataView.setVisibility(View.VISIBLE);
			e.printStackTrace();
		}

	}

	@Override
	public void showErrorMessage(String msg) {

	}

	@Override
	public void showErrorCode(int errorCode) {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onOrderClick(OrderModel order, int operationType) {
		
		// Stored before the switch, so even unhandled operation codes replace the selection.
		selectedOrder = order;

		switch (operationType) {
		case 9:
			DialogUtils.showConfirmDialog(getActivity(), getString(R.string.txt_confirm_deal),
					getString(R.string.txt_whether_finished_service),
					new MyOrderDialogListener(this, order));
			break;

		case 7:
			ActivityNavigator.getInstance().openCommentService(getActivity(), selectedOrder);
			break;

		default:
			break;
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (firstLoad) {
				firstLoad = false;
			}
			// Loads on every change to visible, not only the first; firstLoad only gates
			// onSelectionChanged.
			loadOrders();
		}
	}

	public void onSelectionChanged() {

		if (!firstLoad) {
			loadOrders();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a visible fragment reloads on resume, so pages whose hint is false send no request.
		if (getUserVisibleHint()) {
			loadOrders();
		}
	}

	final void loadOrders() {
		// Code 100 routes the reply to the list case of onRequestResult. The type is sent as a
		// string, so 2 becomes "2".
		ServiceRequest.getInstance().sendRequest(
				MyOrderFragment.this.getActivity(), this,
				100,
				UserInfoStore.getInstance().getUserId(), String.valueOf(type),
				"1");
	}

	@Override
	public void reloadData() {
		// Only ends the pull indicator; the data arrives through onRequestResult.
		refreshListView.onRefreshComplete();
	}
	
	void finishService(long orderId) {
		// The order id is sent as a string, and the reply comes back as code 101.
		ServiceRequest.getInstance().sendRequest(MyOrderFragment.this.getActivity(), this, 101, UserInfoStore.getInstance().getUserId(),String.valueOf(orderId));
	}
}
