/*
 * Shows the current user's violation orders in a pull-to-refresh list with an empty label, reusing
 * the my-order layout. onSelectionChanged sends a PaymentRequest with code 101 whenever the
 * fragment becomes visible, resumes while visible, or one second after a pull. Each good reply
 * replaces the adapter's items. The type argument sets the filter: type 4 always shows the empty
 * label, and type 5 keeps only records with status 1 or 2.
 */
package com.ixsalor.fcw.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.PaymentRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse;
import com.ixsalor.fcw.model.viewmodel.ViolationRecordModel;
import com.ixsalor.fcw.ui.adapter.ViolationOrderAdapter;
import com.ixsalor.fcw.widget.ptrlist.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ViolationOrderFragment extends BaseComponentFragment {

	public static final String TAG_KEY = "tag";
	public static final String TYPE_KEY = "type";

	private String tag = "";
	private int type = 1;

	private PullToRefreshListView refreshListView;
	private TextView noDataView;
	private ListView listView;

	ViolationOrderAdapter adapter;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, and the
	 * delayed pull tasks run there.
	 */
	Handler handler = new ViolationOrderHandler(this);
	private boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() must be non-null here; a missing type key gives 0, which takes the
		// unfiltered path.
		tag = getArguments().getString(TAG_KEY);
		type = getArguments().getInt(TYPE_KEY);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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

		adapter = new ViolationOrderAdapter(getActivity());

		listView = (ListView) refreshListView.getRefreshableView();
		listView.setAdapter(adapter);

		noDataView = (TextView) root.findViewById(R.id.tv_noData);

	}

	@Override
	protected void initListeners() {
		refreshListView.setOnRefreshListener(new ViolationOrderRefreshListener(
				this));
		listView.setOnItemClickListener(new ViolationOrderItemClickListener(
				this));

	}

	@Override
	protected int getLayoutId() {
		// The layout must contain R.id.ptrListView and R.id.tv_noData, which initData looks up.
		return R.layout.fragment_my_order;
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result,
			BaseResponseData response) {

		switch (requestCode) {
		case 101:
			try {
				if (RequestResultHelper.checkResult(getActivity(), result,
						response)) {
					if (response instanceof ViolationResponse.ViolationOrder) {
						// Clearing and hiding the label first lets each reply replace the list;
						// later branches show the label again when nothing is kept.
						adapter.clearData();
						noDataView.setVisibility(View.GONE);

						if (type == 4) {
							noDataView.setVisibility(View.VISIBLE);
						} else {
							List<ViolationRecordModel> dataList = ((ViolationResponse.ViolationOrder) response)
									.getData().getList();
							if (dataList != null && dataList.size() != 0) {
								// For type 5, statuses 1, 3, 2 keep two records, while statuses 3
								// and 4 keep none and show the empty label.
								if (type == 5) {

									List<ViolationRecordModel> list = new ArrayList<ViolationRecordModel>();
									for (ViolationRecordModel model : dataList) {
										if (model.getStatus() == 1
												|| model.getStatus() == 2) {
											list.add(model);
										}
									}
									if (list.size() == 0) {
										noDataView.setVisibility(View.VISIBLE);
									} else {
										adapter.addItems(list);
									}

								} else {
									// Every other type shows each record as received.
									adapter.addItems(dataList);
								}
							} else {
								noDataView.setVisibility(View.VISIBLE);
							}

						}
					} else {
						noDataView.setVisibility(View.VISIBLE);
					}
				} else {
					// A failed check shows the empty label but keeps the old items, since
					// clearData was skipped.
					noDataView.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				// Any exception in the branch also shows the empty label.
				e.printStackTrace();
				noDataView.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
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
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (firstLoad) {
				firstLoad = false;
			}
			// Sends the request on every change to visible, not only the first.
			onSelectionChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {
			onSelectionChanged();
		}
	}

	final void onSelectionChanged() {

		// The reply comes back to onRequestResult as code 101 because this fragment is passed as
		// the callback.
		PaymentRequest.getInstance().sendRequest(
				ViolationOrderFragment.this.getActivity(), this,
				101,
				UserInfoStore.getInstance().getUserId());

	}

	@Override
	public void reloadData() {
		// Only ends the pull indicator; the list is refilled in onRequestResult.
		refreshListView.onRefreshComplete();
	}

}
