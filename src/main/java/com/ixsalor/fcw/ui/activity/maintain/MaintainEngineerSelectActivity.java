/*
 * Lists the engineers of one store and returns the chosen one to the caller. The store id arrives
 * as an intent extra and triggers request 109, whose result fills the list through setListData or
 * else shows the empty view. The adapter reports a pick through onAction, which puts the engineer
 * into a result intent and closes the page.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.viewmodel.EngineerModel;
import com.ixsalor.fcw.model.viewmodel.StoreModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.EngineerAdapter;

import java.util.List;

public class MaintainEngineerSelectActivity extends BasePtrListActivity implements EngineerAdapter.OnEngineerActionListener {
	private static final String TAG = MaintainEngineerSelectActivity.class.getSimpleName();
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();
		initViews();
		initListeners();

		setPageTitle(getString(R.string.txt_engineer_select));

		// The store id is read under the EngineerModel.TAG key and the store name under
		// StoreModel.TAG, so callers must use these keys.
		String storeId = getIntent().getStringExtra(EngineerModel.TAG);
		requestEngineers(storeId);

		String name = getIntent().getStringExtra(StoreModel.TAG);
		// The name is passed to the adapter only when it is non-empty.
		if (!TextUtils.isEmpty(name)) {
			((EngineerAdapter) adapter).setStoreName(name);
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
	 * The casts here and in onCreate rely on createAdapter returning an EngineerAdapter.
	 */
	@Override
	protected void initListeners() {
		((EngineerAdapter) adapter).setListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_maintain_engineer_select;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new EngineerAdapter(this);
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
	public void onRequestResult(int requestType, Req.Result result, BaseResponseData data) {
		// Only request 109 is handled. A failed check, a wrong response type, a null or empty
		// list, or an exception all show the empty view.
		if (requestType == 109) {
			try {
				if (!RequestResultHelper.checkResult(context, result, data)) {
					emptyView.setVisibility(View.VISIBLE);
					return;
				}
				if (!(data instanceof MaintainResponse.EngineerListResponse)) {
					emptyView.setVisibility(View.VISIBLE);
					return;
				}
				refreshAdapter();
				List<EngineerModel> list = ((MaintainResponse.EngineerListResponse) data).getData().getList();
				if (list != null && list.size() != 0) {
					setListData(list);
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				emptyView.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void requestEngineers(String storeId) {
		// With an empty id no request is sent, and the empty view is not shown either.
		if (!TextUtils.isEmpty(storeId)) {
			OrderRequest.getInstance().requestEngineers(context, 109, UserInfoStore.getInstance().getUserId(), storeId);
		}
	}

	@Override
	public void onAction(int actionType, int position, EngineerModel engineer) {
		if (engineer != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(EngineerModel.TAG, engineer);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			closePage();
		}
	}
}
