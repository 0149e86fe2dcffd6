/*
 * Detail screen for a violation order passed in the intent as a ViolationRecordModel. bindOrder
 * fills the header from the order and the stored user, then requests the order's violation list
 * with request 102. onRequestResult fills the list and the fee and total figures from that
 * response. The title's right-hand text opens a confirmation dialog whose result is handled by
 * PhoneCallDialogCallback.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.PaymentRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.model.viewmodel.ViolationRecordModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.ViolationOrderDetailAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.widget.MListView;

import java.util.List;

/**
 * 违章订单详情页
 */
public class ViolationOrderDetailActivity extends BaseComponentActivity {

	/** 违章信息列表 */
	private MListView listView;
	
	/**
	 * Scrolled back to the top once the violation list has been filled.
	 */
	private ScrollView scrollView;
	
	/** 订单状态 */
	private ImageView statusImage;
	
	/** 总金额 */
	private TextView totalPriceView;
	
	/** 手续费 */
	private TextView poundageView;
	
	/** 订单号 */
	private TextView orderIdView;
	
	/** 下单时间 */
	private TextView orderTimeView;
	
	/** 账号 */
	private TextView mobileView;
	
	/** 车牌号 */
	private TextView carNumberView;
	
	/** 违章列表适配器 */
	ViolationOrderDetailAdapter detailAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter must exist before initViews attaches it; bindOrder runs last because it
		// writes into the views and starts the request.
		initData();
		initViews();
		initListeners();
		
		setPageState(R.string.txt_order_status_title);
		setRightText(R.string.txt_customer_service);
		bindOrder(
				(ViolationRecordModel) getIntent().getSerializableExtra(
						ViolationRecordModel.TAG));
	}

	@Override
	protected void initData() {
		detailAdapter = new ViolationOrderDetailAdapter(this);
	}

	@Override
	protected void initViews() {
		statusImage = (ImageView) findViewById(R.id.iv_status);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		listView = (MListView) findViewById(R.id.lv);
		listView.setAdapter(detailAdapter);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		poundageView = (TextView) findViewById(R.id.tv_poundage);
		orderIdView = (TextView) findViewById(R.id.tv_order_id);
		orderTimeView = (TextView) findViewById(R.id.tv_order_time);
		mobileView = (TextView) findViewById(R.id.tv_mobile_num);
		carNumberView = (TextView) findViewById(R.id.tv_car_number);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(
				new OrderDetailItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_violation_order_detail;
	}

	@Override
	public void onRequestResult(int action, Req.Result result,
			BaseResponseData data) {
		try {
			// 102：订单违章列表
			if (action == 102) {
				try {
					// A null or empty list clears the adapter but leaves the fee and total text as
					// they were; failures are only logged.
					if (RequestResultHelper.checkResult(context, result, data)) {
						if (data instanceof ViolationResponse.ViolationRecord) {
							ViolationResponse.ViolationRecord model = (ViolationResponse.ViolationRecord) data;
							detailAdapter.clearData();
							List<IllegalModel> mList = model.getData()
									.getList();
							if (mList != null && mList.size() != 0) {
								detailAdapter.addItems(mList);
								// The total here is fines plus agent fees only; overdue fines are
								// not added. Example: fines 200 and 100 with agent fees 10 and 10
								// show a service fee of 20 and a total of 320.
								float totalFine = 0;
								float totalPoundage = 0;
								for (IllegalModel illegalModel : mList) {
									totalFine = totalFine
											+ illegalModel.getFineAmount();
									totalPoundage = totalPoundage
											+ illegalModel.getAgentFee();
								}
								poundageView.setText(String.format(
										getString(R.string.txt_price),
										FormatUtil.formatNoDecimals(
												totalPoundage)));
								totalPriceView.setText(String.format(
										getString(R.string.txt_price),
										FormatUtil.formatNoDecimals(
												totalFine + totalPoundage)));
								scrollView.smoothScrollTo(0, 0);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the title's right text is handled; what happens on confirm is left to the dialog
		// callback.
		case R.id.tv_right:
			DialogUtils.showConfirmDialog(context, getString(R.string.txt_make_phone_call_service),
					R.string.txt_cancel, R.string.txt_confirm, new PhoneCallDialogCallback(this));
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定订单信息
	 * @param order 订单信息
	 */
	private void bindOrder(ViolationRecordModel order) {
		if (order != null) {
			try {
				// Statuses 1 and 2 show the processing image and 3 and 4 the finished image; any
				// other value keeps the image the layout sets.
				switch (order.getStatus()) {
				case 1:
					statusImage.setImageResource(
							R.drawable.img_order_status_processing);
					break;
				case 2:
					statusImage.setImageResource(
							R.drawable.img_order_status_processing);
					break;
				case 3:
					statusImage.setImageResource(
							R.drawable.img_order_status_finished);
					break;
				case 4:
					statusImage.setImageResource(
							R.drawable.img_order_status_finished);
					break;
				}
				
				orderIdView.setText(String.format(
						getString(R.string.txt_order_id),
						String.valueOf(order.getOrder_id())));
				orderTimeView.setText(String.format(
						getString(R.string.txt_order_time),
						order.getCtime()));
				// The mobile number comes from the stored logged-in user, not from the order.
				mobileView.setText(String.format(
						getString(R.string.txt_mobile_num),
						UserInfoStore.getInstance().getUserViewModel()
								.getUser_info().getMobile()));
				String carNumber = order.getCar_number();
				// The plate line is set only when the order has a plate; otherwise the view keeps
				// its layout text.
				if (!TextUtils.isEmpty(carNumber)) {
					carNumberView.setText(String.format(
							getString(R.string.txt_service_car),
							carNumber));
				}
				
				// The request is sent after the header is bound; if anything above throws, the
				// catch skips it and the list stays empty.
				PaymentRequest.getInstance().sendRequest(context,
						102,
						UserInfoStore.getInstance().getUserId(),
						String.valueOf(order.getOrder_id()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
