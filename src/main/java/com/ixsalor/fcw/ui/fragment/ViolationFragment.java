/*
 * Shows a pull-to-refresh list of violations whose items come from outside through setViolations;
 * the fragment sends no requests of its own. When the adapter reports a selection change, the
 * fragment passes it on to the hosting activity through ViolationCallback. A pull only ends the
 * refresh indicator after one second.
 */
package com.ixsalor.fcw.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.ui.adapter.IllegalAdapter;
import com.ixsalor.fcw.widget.ptrlist.PullToRefreshListView;

import java.util.List;

public class ViolationFragment extends BaseComponentFragment implements IllegalAdapter.OnSelectionChangedListener {

	public static final String TAG_KEY = "tag";
	public static final String TYPE_KEY = "type";

	private String tag = "";
	private int type = 1;

	PullToRefreshListView refreshListView;
	private TextView noDataView;
	private ListView listView;
	IllegalAdapter adapter;
	private ViolationCallback callback;

	Handler handler = new ViolationHandler(this);
	private boolean firstLoad = true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// If the activity does not implement ViolationCallback, the cast throws. The exception
			// is caught, callback stays null, and later selection changes are dropped.
			callback = (ViolationCallback) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() must be non-null here; the type read here picks the adapter's flag in
		// initData.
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

		refreshListView = (PullToRefreshListView) root.findViewById(R.id.ptrListView);

		// Type 3 builds the adapter with false, and every other type, including a missing key read
		// as 0, with true.
		if (type == 3) {
			adapter = new IllegalAdapter(getActivity(), false);
		} else {
			adapter = new IllegalAdapter(getActivity(), true);
		}

		// Registers this fragment so the adapter's selection changes reach onSelectionChanged.
		adapter.setListener(this);

		listView = (ListView) refreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		
		noDataView = (TextView) root.findViewById(R.id.tv_noData);
		

	}

	@Override
	protected void initListeners() {

		refreshListView.setOnRefreshListener(new ViolationRefreshListener(this));

		listView.setOnItemClickListener(new ViolationItemClickListener(this));

	}

	public void setViolations(List<IllegalModel> items) {

		// A null list leaves the current items untouched; a non-null list, even an empty one,
		// replaces them.
		if (items != null) {
			adapter.clearData();
			adapter.addItems(items);
		}

	}

	public void notifyAdapterChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * The fragment keeps no list of its own, so the items always come straight from the adapter.
	 */
	public List<IllegalModel> getViolations() {
		return adapter.getItems();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_violation_record;
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result,
			BaseResponseData response) {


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
	}

	public void onReload() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void reloadData() {
		// Only ends the pull indicator; no data is loaded here.
		refreshListView.onRefreshComplete();
	}

	@Override
	public void onSelectionChanged() {
		// Without a callback the selection change goes nowhere.
		if (callback != null) {
			callback.onRefreshRequested();
		}
	}

	/**
	 * Callback for the parent activity, used to request a data refresh.
	 *
	 */
	public interface ViolationCallback {
		/**
		 * Fired when the current fragment is requesting to refresh the data
		 */
		void onRefreshRequested();
	}

}
