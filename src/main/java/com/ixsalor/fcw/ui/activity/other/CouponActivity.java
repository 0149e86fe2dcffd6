/*
 * Shows a list of coupons passed in by the caller and returns the coupon the user picks. onCreate
 * reads the "json" string extra and parses it with Gson into CouponModel items using
 * CouponListTypeToken. It hands the list to the base list screen through setListData and registers
 * this activity as the adapter's select listener. When a coupon is chosen, onCouponSelected puts
 * it into a result intent, sets RESULT_OK and closes the page.
 */
package com.ixsalor.fcw.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.CouponModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.CouponAdapter;

import java.util.List;

public class CouponActivity extends BasePtrListActivity implements
		CouponAdapter.OnCouponSelectListener {
	private static final String TAG = CouponActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
		initListeners();
		setPageTitle(getString(R.string.txt_coupon_title));
		String coupgJson = getIntent().getStringExtra("json");
		if (!TextUtils.isEmpty(coupgJson)) {
			Gson gson = new Gson();
			// The TypeToken subclass carries the full generic type List<CouponModel>, so Gson
			// builds CouponModel elements instead of generic maps.
			List<CouponModel> couponList = gson.fromJson(coupgJson,
					new CouponListTypeToken(this).getType());
			// A JSON literal null parses to a null list, and onCreate stops here without touching
			// the adapter.
			if (couponList == null) {
				return;
			}
			// An empty or missing extra skips parsing entirely, so the list keeps whatever the
			// base class starts with.
			setListData(couponList);
		}
		((CouponAdapter) adapter).setOnCouponSelectListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coupon;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new CouponAdapter(this);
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
	protected void onItemClicked(int index) {
	}

	@Override
	protected void onItemLongClicked(int index) {
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result,
			BaseResponseData data) {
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

	@Override
	public void onCouponSelected(CouponModel couponModel) {
		// The intent has no target component; it only carries the chosen coupon back to the
		// caller's result callback.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable(CouponModel.TAG, couponModel);
		intent.putExtras(bundle);
		// The result is set before closePage(), and the coupon travels back under CouponModel.TAG.
		setResult(RESULT_OK, intent);
		closePage();
	}
}
