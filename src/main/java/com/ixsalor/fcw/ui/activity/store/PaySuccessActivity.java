/*
 * Confirmation screen after payment: it hides the on-screen back button, sets the page state to
 * the pay-success text, and offers one button that leads to the orders list.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;

/**
 * 支付完成
 */
public class PaySuccessActivity extends BaseComponentActivity{

	private Button viewOrderButton;

	/**
	 * initViews must run before initListeners, which sets the click listener on the button it
	 * finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();
		initViews();
		initListeners();

		hideBackButton();
		setPageState(R.string.txt_pay_success);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		viewOrderButton = (Button) findViewById(R.id.btn_view_order);
		
	}

	@Override
	protected void initListeners() {
		viewOrderButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_success;
	}

	/**
	 * This screen sends no requests, so nothing is handled here.
	 */
	@Override
	public void onRequestResult(int methodId, Req.Result result,
			BaseResponseData data) {

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_view_order:
			// Opens the orders list, then calls closePage.
			ActivityNavigator.getInstance().openMyOrders(context);
			closePage();
			break;
		}
		
	}

}
