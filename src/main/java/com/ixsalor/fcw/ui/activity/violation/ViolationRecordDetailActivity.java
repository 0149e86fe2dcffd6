/*
 * Shows one violation record passed in the launch intent under "IllegalModel". onCreate finds the
 * views, sets the title, and then showDetail fills in the date, address, name, document number,
 * overdue fine, fine amount and demerit points. Requests and clicks are not handled.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.FormatUtil;

/**
 * 违章记录详细信息界面。
 */
public class ViolationRecordDetailActivity extends BaseComponentActivity {

	private TextView dateView, addressView, nameView, documentNumberView,
			fineAmountView, overdueFeeView, penaltyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		// initViews must run before showDetail, which writes into the views found there.
		initViews();
		initListeners();
		setPageTitle(getString(R.string.txt_violation_record_detail));
		// This is null when the extra is absent, and showDetail then leaves every view at its
		// layout text.
		IllegalModel illegalModel = (IllegalModel) getIntent()
				.getSerializableExtra("IllegalModel");
		showDetail(illegalModel);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		// Field names and ids are crossed: penaltyView shows the demerit from tv_demerit, and
		// overdueFeeView shows the overdue fine in tv_penalty.
		penaltyView = (TextView) findViewById(R.id.tv_demerit);
		overdueFeeView = (TextView) findViewById(R.id.tv_penalty);
		fineAmountView = (TextView) findViewById(R.id.tv_fineAmount);
		documentNumberView = (TextView) findViewById(R.id.tv_documentNumber);
		nameView = (TextView) findViewById(R.id.tv_name);
		dateView = (TextView) findViewById(R.id.tv_date);
		addressView = (TextView) findViewById(R.id.tv_address);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_violation_record_detail;
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result,
			BaseResponseData responseData) {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 根据给定的违章记录数据显示到界面上。
	 * 
	 * @param iModel
	 *            违章记录数据
	 */
	private void showDetail(IllegalModel iModel) {
		// Empty text fields leave their views at the layout text. The two amounts are always set
		// through txt_rmb without decimals, and the demerit through txt_demerit.
		if (iModel != null) {
			try {
				String txt = iModel.getDate();
				if (!TextUtils.isEmpty(txt)) {
					dateView.setText(txt);
				}
				txt = iModel.getAddress();
				if (!TextUtils.isEmpty(txt)) {
					addressView.setText(txt);
				}
				txt = iModel.getName();
				if (!TextUtils.isEmpty(txt)) {
					nameView.setText(txt);
				}
				txt = iModel.getDocumentNumber();
				if (!TextUtils.isEmpty(txt)) {
					documentNumberView.setText(txt);
				}
				overdueFeeView.setText(String.format(getString(R.string.txt_rmb),
						FormatUtil.formatNoDecimals(iModel.getOverdueFine())));
				fineAmountView.setText(String.format(getString(R.string.txt_rmb),
						FormatUtil.formatNoDecimals(iModel.getFineAmount())));
				penaltyView.setText(String.format(getResources().getString(R.string.txt_demerit), iModel.getDemerit()));
			} catch (Exception e) {
				// An exception stops the filling, and the fields set before it keep their values.
				e.printStackTrace();
			}
		}
	}
}
