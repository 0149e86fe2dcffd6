/*
 * Confirmation screen for paying traffic-violation fines, reached from one of two entry points
 * given by the intent's ENTER_MODE extra. From a car's violation record, the violation list
 * arrives as a JSON string and is parsed and totalled locally. From an order, the list is fetched
 * with request 102 and totalled when the response reaches onRequestResult. Both paths fill the
 * same violation, penalty and service-fee adapters and the two sets of summary text views. Tapping
 * pay submits the selected pay type with the joined violation ids; the payment response starts the
 * matching channel, and the success callbacks broadcast, open the order list and close this page.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.broadcast.PayTypeFactory;
import com.ixsalor.fcw.business.facade.PaymentRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.model.viewmodel.PayTypeModel;
import com.ixsalor.fcw.model.viewmodel.ViolationRecordModel;
import com.ixsalor.fcw.ui.activity.base.BasePayShareActivity;
import com.ixsalor.fcw.ui.adapter.PayTypeAdapter;
import com.ixsalor.fcw.ui.adapter.ViolationOrderInfoAdapter;
import com.ixsalor.fcw.ui.adapter.ViolationOrderListAdapter;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.ProvinceCodeLookup;
import com.ixsalor.fcw.util.ProvinceCodeTable;
import com.ixsalor.fcw.widget.MListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章订单确认页
 */
public class ViolationOrderConfirmActivity extends BasePayShareActivity {
	
	/** 进入该页面的入口 */
	public static enum ENTER_MODE {
		/** 入口为车辆违章记录 */
		VIOLATION_RECORD_ENTER,
		/** 入口为订单列表 */
		VIOLATION_ORDER_ENTER
	}

	/** 车辆信息对象 */
	private MyCarModel myCar;
	
	/** 违章订单信息对象 */
	private ViolationRecordModel violationRecord;
	
	/** 支付方式选择列表 */
	private MListView payListView;
	
	/** 违章信息列表 */
	private MListView illegalListView;
	
	/** 罚款信息列表 */
	private MListView penaltyListView;
	
	/** 手续费列表 */
	private MListView poundageListView;
	
	/**
	 * Tappable row whose clicks show or hide detailLayout in onClick.
	 */
	private LinearLayout viewDetailLayout;
	
	/**
	 * Fee breakdown section; its visibility is the state onClick toggles, and arrowImage is kept
	 * in step with it.
	 */
	private LinearLayout detailLayout;
	
	/**
	 * Arrow beside the detail toggle: down while detailLayout is hidden, up while it is shown.
	 */
	private ImageView arrowImage;
	
	/** 立即支付按钮 */
	private Button payButton;
	
	/**
	 * Extra fee summary row; it is hidden together with payButton whenever the order-entry
	 * violation request fails or returns no items, and its clicks go to OrderConfirmClickListener.
	 */
	private RelativeLayout otherFeeLayout;
	
	/** 手续费金额 */
	private TextView poundageFeeView;
	
	/** 手续费笔数 */
	private TextView poundageCountView;
	
	/** 罚款金额 */
	private TextView penaltyFeeView;
	
	/** 罚款笔数 */
	private TextView penaltyCountView;
	
	/** 手续费金额 2 */
	private TextView poundageFee2View;
	
	/** 手续费笔数 2 */
	private TextView poundageCount2View;
	
	/** 罚款金额 2 */
	private TextView penaltyFee2View;
	
	/** 罚款笔数 2 */
	private TextView penaltyCount2View;
	
	/** 总金额 */
	private TextView totalFeeView;
	
	/** 进入该页面的入口 */
	private int enterMode = -1;
	
	/** 违章列表适配器 */
	private ViolationOrderListAdapter illegalAdapter;
	
	/** 付款方式适配器 */
	PayTypeAdapter payTypeAdapter;

	/** 罚款详细信息适配器 */
	private ViolationOrderInfoAdapter penaltyAdapter;
	
	/** 手续费详细信息适配器 */
	private ViolationOrderInfoAdapter poundageAdapter;
	
	public MyCarModel getMyCar() {
		return myCar;
	}

	public void setMyCar(MyCarModel myCar) {
		this.myCar = myCar;
	}
	
	public ViolationRecordModel getViolationRecord() {
		return violationRecord;
	}

	public void setViolationRecord(ViolationRecordModel order) {
		this.violationRecord = order;
	}

	public int getEnterMode() {
		return enterMode;
	}

	/**
	 * Holds an ENTER_MODE ordinal, 0 for the violation-record entry and 1 for the order entry; -1,
	 * the default and the intent fallback, matches neither, so parseIntent loads nothing.
	 */
	public void setEnterMode(int enterMode) {
		this.enterMode = enterMode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before initViews because initViews attaches the adapters it creates;
		// parseIntent runs last since both load paths write into those adapters and views.
		initData();
		initViews();
		initListeners();
		
		setPageTitle(
				getString(R.string.txt_violation_order_confirm));
		
		parseIntent();
	}

	@Override
	protected void initData() {
		illegalAdapter = new ViolationOrderListAdapter(this);
		// The selection state of this adapter's items decides which payment type onClick submits.
		payTypeAdapter = PayTypeFactory.createPaymentAdapter(this);
		penaltyAdapter = new ViolationOrderInfoAdapter(this, true);
		poundageAdapter = new ViolationOrderInfoAdapter(this, false);
	}

	@Override
	protected void initViews() {
		illegalListView = (MListView) findViewById(
				R.id.listView);
		
		payListView = (MListView) findViewById(R.id.lv_pay);
		payListView.setAdapter(payTypeAdapter);
		
		penaltyListView = (MListView) findViewById(R.id.lv_penalty);
		penaltyListView.setAdapter(penaltyAdapter);
		
		poundageListView = (MListView) findViewById(R.id.lv_poundage);
		poundageListView.setAdapter(poundageAdapter);
		
		poundageFeeView = (TextView) findViewById(R.id.tv_poundage);
		penaltyFeeView = (TextView) findViewById(R.id.tv_penalty);
		poundageCountView = (TextView) findViewById(R.id.tv_poundage_count);
		penaltyCountView = (TextView) findViewById(R.id.tv_penalty_count);
		
		poundageFee2View = (TextView) findViewById(R.id.tv_poundage_2);
		penaltyFee2View = (TextView) findViewById(R.id.tv_penalty_2);
		poundageCount2View = (TextView) findViewById(R.id.tv_poundage_count_2);
		penaltyCount2View = (TextView) findViewById(R.id.tv_penalty_count_2);
		
		totalFeeView = (TextView) findViewById(R.id.tv_total_fee);
		
		illegalListView.setAdapter(illegalAdapter);
		payButton = (Button) findViewById(
				R.id.btn_pay);
		otherFeeLayout = (RelativeLayout) findViewById(
				R.id.layout_other_fee);
		
		viewDetailLayout = (LinearLayout) findViewById(R.id.layout_view_detail);
		detailLayout = (LinearLayout) findViewById(R.id.layout_detail);
		arrowImage = (ImageView) findViewById(R.id.iv_arrow);
	}

	@Override
	protected void initListeners() {
		payButton.setOnClickListener(this);
		viewDetailLayout.setOnClickListener(this);
		otherFeeLayout.setOnClickListener(
				new OrderConfirmClickListener(this));
		payListView.setOnItemClickListener(
				new PayTypeClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_violation_order_confirm;
	}

	@Override
	public void onRequestResult(int action, Req.Result result,
			BaseResponseData data) {
		// 102：违章列表  103：支付宝  104：微信  203：银联
		if (action == 102) {
			try {
				// For the order entry: a failed check, a response of another type, an empty list
				// or any exception all hide both the fee row and the pay button, so no payment can
				// start for violations that did not load.
				if (RequestResultHelper.checkResult(context, result, data)) {
					if (data instanceof ViolationResponse.ViolationRecord) {
						ViolationResponse.ViolationRecord model = (ViolationResponse.ViolationRecord) data;
						illegalAdapter.clearData();
						List<IllegalModel> mList = model.getData()
								.getList();
						if (mList != null && mList.size() != 0) {
							otherFeeLayout.setVisibility(View.VISIBLE);
							payButton.setVisibility(View.VISIBLE);
							illegalAdapter.addItems(mList);
							
							// Every item's fine, overdue fine and agent fee are summed, but an
							// item is counted and added to the service-fee or penalty list only
							// when that amount is above zero. Example: fines 200 and 100, overdue
							// fines 0 and 50, agent fees 10 and 0 give totalPenalty 50,
							// totalPoundage 10, one item in each list, and a total of 360.
							List<IllegalModel> penaltyList = new ArrayList<IllegalModel>();
							List<IllegalModel> poundageList = new ArrayList<IllegalModel>();
							float totalPenalty = 0.0f;
							float totalPoundage = 0.0f;
							float totalFine = 0.0f;
							int poundageCount = 0;
							int penaltyCount = 0;
							for (IllegalModel illegalModel : mList) {
								totalFine = totalFine
										+ illegalModel.getFineAmount();
								totalPenalty = totalPenalty
										+ illegalModel.getOverdueFine();
								totalPoundage = totalPoundage
										+ illegalModel.getAgentFee();
								if (illegalModel.getAgentFee() > 0) {
									++ poundageCount;
									poundageList.add(illegalModel);
								}
								if (illegalModel.getOverdueFine() > 0) {
									++ penaltyCount;
									penaltyList.add(illegalModel);
								}
							}
							poundageAdapter.addItems(poundageList);
							penaltyAdapter.addItems(penaltyList);
							// The same sums and counts are written to two sets of text views, the
							// plain ones and the ones suffixed 2, so both places show identical
							// figures.
							penaltyFeeView.setText(String.format(
									getString(R.string.txt_price),
									FormatUtil.formatNoDecimals(
											totalPenalty)));
							poundageFeeView.setText(String.format(
									getString(R.string.txt_price),
									FormatUtil.formatNoDecimals(
											totalPoundage)));
							penaltyCountView.setText(String.format(
									getString(R.string.txt_penalty_3),
									penaltyCount));
							poundageCountView.setText(String.format(
									getString(R.string.txt_poundage_3),
									poundageCount));
							
							penaltyFee2View.setText(String.format(
									getString(R.string.txt_price),
									FormatUtil.formatNoDecimals(
											totalPenalty)));
							poundageFee2View.setText(String.format(
									getString(R.string.txt_price),
									FormatUtil.formatNoDecimals(
											totalPoundage)));
							penaltyCount2View.setText(String.format(
									getString(R.string.txt_penalty_3),
									penaltyCount));
							poundageCount2View.setText(String.format(
									getString(R.string.txt_poundage_3),
									poundageCount));
							
							// The grand total adds fines, agent fees and overdue fines; every
							// amount shown goes through formatNoDecimals.
							float totalFee = totalPenalty + (totalPoundage + totalFine);
							totalFeeView.setText(String.format(
									getString(R.string.txt_price),
									FormatUtil.formatNoDecimals(totalFee)));
						} else {
							otherFeeLayout.setVisibility(View.GONE);
							payButton.setVisibility(View.GONE);
						}
					} else {
						otherFeeLayout.setVisibility(View.GONE);
						payButton.setVisibility(View.GONE);
					}
				} else {
					otherFeeLayout.setVisibility(View.GONE);
					payButton.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				otherFeeLayout.setVisibility(View.GONE);
				payButton.setVisibility(View.GONE);
			}
		} else if (action == 103) {
			try {
				if (RequestResultHelper.checkResult(context, result, data)) {
					// Each payment branch starts its channel only when the response has the
					// expected type; otherwise nothing happens and the page stays as it is.
					if (data instanceof PayResponse.Alipay) {
						PayResponse.Alipay model = (PayResponse.Alipay) data;
						payByAlipay(model.getData());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (action == 104) {
			try {
				if (RequestResultHelper.checkResult(context, result, data)) {
					if (data instanceof PayResponse.WXPay) {
						PayResponse.WXPay model = (PayResponse.WXPay) data;
						payByWeixin(model.getData());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (action == 203) {
			// This branch has no try/catch, so any exception while reading the response propagates
			// out of this method.
			if (RequestResultHelper.checkResult(context, result, data)) {
				if (data instanceof PayResponse.UnionPay) {
					PayResponse.UnionPay model = (PayResponse.UnionPay) data;
					payByUnionPay(model.getData().getUpomp_android());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			// Only the first selected pay type is submitted; if none is selected, tapping pay does
			// nothing.
			for (PayTypeModel model : payTypeAdapter.getItems()) {
				if (model.isSelected()) {
					submitPayment(model.getPayType());
					break;
				}
			}
			break;
		case R.id.layout_view_detail:
			// The arrow icon is switched together with the section, so it points down when
			// collapsed and up when expanded.
			if (detailLayout.getVisibility() == View.VISIBLE) {
				detailLayout.setVisibility(View.GONE);
				arrowImage.setImageResource(R.drawable.icon_arrow_down_gray);
			} else {
				detailLayout.setVisibility(View.VISIBLE);
				arrowImage.setImageResource(R.drawable.icon_arrow_up_gray);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onShareSucceeded() {
		// Share success is handled like a completed payment: a toast is shown, then the same exit
		// path runs.
		showToast(getString(R.string.txt_pay_success));
		finishAfterPay();
	}

	@Override
	public void onPrepayFailed() {
	}

	@Override
	public void onPayPrepared() {
		// The page is left as soon as payment is prepared, without waiting for onPaySucceeded.
		finishAfterPay();
	}

	@Override
	public void onPayStartFailed() {
	}

	@Override
	public void onPayFailed() {
	}

	@Override
	public void onPaySucceeded() {
		finishAfterPay();
	}

	/**
	 * 支付完成之后执行
	 */
	public void finishAfterPay() {
		// 支付完成，发送广播
		BroadcastSender.getInstance().sendPayViolationOrder(context);

		// The broadcast goes out before the order list opens, then closePage runs. The confirm page
		// is left only through these steps.
		ActivityNavigator.getInstance().openMyOrders(context);
		closePage();
	}
	
	/**
	 * 判断是否为车辆违章记录入口进入该页面
	 * @return true 是车辆违章记录入口    false 不是车辆违章列表入口进入该页面
	 */
	private boolean isViolationRecordEnter() {
		// Compares the stored int with the enum ordinal, so the ENTER_MODE extra has to be put as
		// an int ordinal, not as the enum value.
		return getEnterMode() == ENTER_MODE.VIOLATION_RECORD_ENTER.ordinal();
	}
	
	/**
	 * 判断是否为订单入口进入该页面
	 * @return true 是订单入口    false 不是订单入口进入该页面
	 */
	private boolean isOrderEnter() {
		return getEnterMode() == ENTER_MODE.VIOLATION_ORDER_ENTER.ordinal();
	}

	/**
	 * 处理bundle数据 
	 */
	private void parseIntent() {
		// A missing extra yields -1, which matches neither entry mode and leaves all lists empty.
		setEnterMode(getIntent().getIntExtra(
				"ENTER_MODE", -1));
		if (isViolationRecordEnter()) {
			MyCarModel myCar = (MyCarModel) getIntent().getSerializableExtra(
					MyCarModel.TAG);
			String json = getIntent().getStringExtra("json");
			loadCarViolations(myCar, json);
		} else if (isOrderEnter()) {
			ViolationRecordModel order = (ViolationRecordModel) getIntent()
					.getSerializableExtra(ViolationRecordModel.TAG);
			loadOrderViolations(order);
		}
	}
	
	/**
	 * 加载车辆违章记录
	 */
	private void loadCarViolations(MyCarModel car, String json) {
		// Needs both the car and a non-empty JSON string; otherwise nothing loads, and a later pay
		// tap only shows the no-violation toast because the violation adapter is empty.
		if (car != null && !TextUtils.isEmpty(json)) {
			setMyCar(car);
			try {
				// The JSON is parsed into an IllegalModel list using the type from
				// IllegalListTypeToken; a parse error falls to the catch, which hides the pay
				// button.
				List<IllegalModel> mList = new Gson().fromJson(json,
						new IllegalListTypeToken(ViolationOrderConfirmActivity.this).getType());
				if (mList != null) {
					// The title becomes the province name looked up from the car's area id
					// followed by the plate number, replacing the generic title set in onCreate.
					String provinceName = ProvinceCodeLookup.getNameByCode(
							String.valueOf(car.getCar_area_id()));
					setPageTitle(provinceName + car.getCar_number());
					illegalAdapter.clearData();
					illegalAdapter.addItems(mList);
					
					List<IllegalModel> penaltyList = new ArrayList<IllegalModel>();
					List<IllegalModel> poundageList = new ArrayList<IllegalModel>();
					float totalPenalty = 0.0f;
					float totalPoundage = 0.0f;
					float totalFine = 0.0f;
					int poundageCount = 0;
					int penaltyCount = 0;
					// Same totalling rule as the order-entry branch of onRequestResult; unlike
					// that branch, otherFeeLayout is not touched here, and a null list leaves
					// every view unchanged.
					for (IllegalModel illegalModel : mList) {
						totalFine = totalFine
								+ illegalModel.getFineAmount();
						totalPenalty = totalPenalty
								+ illegalModel.getOverdueFine();
						totalPoundage = totalPoundage
								+ illegalModel.getAgentFee();
						if (illegalModel.getAgentFee() > 0) {
							++ poundageCount;
							poundageList.add(illegalModel);
						}
						if (illegalModel.getOverdueFine() > 0) {
							++ penaltyCount;
							penaltyList.add(illegalModel);
						}
					}
					poundageAdapter.addItems(poundageList);
					penaltyAdapter.addItems(penaltyList);
					
					float total = totalFine + totalPoundage + totalPenalty;
					totalFeeView.setText(String.format(
							getString(R.string.txt_price),
							FormatUtil.formatNoDecimals(total)));
					
					penaltyFeeView.setText(String.format(
							getString(R.string.txt_price),
							FormatUtil.formatNoDecimals(
									totalPenalty)));
					poundageFeeView.setText(String.format(
							getString(R.string.txt_price),
							FormatUtil.formatNoDecimals(
									totalPoundage)));
					penaltyCountView.setText(String.format(
							getString(R.string.txt_penalty_3),
							penaltyCount));
					poundageCountView.setText(String.format(
							getString(R.string.txt_poundage_3),
							poundageCount));
					
					penaltyFee2View.setText(String.format(
							getString(R.string.txt_price),
							FormatUtil.formatNoDecimals(
									totalPenalty)));
					poundageFee2View.setText(String.format(
							getString(R.string.txt_price),
							FormatUtil.formatNoDecimals(
									totalPoundage)));
					penaltyCount2View.setText(String.format(
							getString(R.string.txt_penalty_3),
							penaltyCount));
					poundageCount2View.setText(String.format(
							getString(R.string.txt_poundage_3),
							poundageCount));
					
					payButton.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				payButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 加载订单违章记录
	 */
	private void loadOrderViolations(ViolationRecordModel order) {
		if (order != null) {
			setViolationRecord(order);
			try {
				setPageTitle(order.getCar_number());
				// For this entry the violations are not in the intent; they are fetched with
				// request 102 by user id and order id and shown when onRequestResult receives the
				// response.
				PaymentRequest.getInstance().sendRequest(context,
						102,
						UserInfoStore.getInstance().getUserId(),
						String.valueOf(order.getOrder_id()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 提交付款
	 * @param paymentType 支付方式，2 为微信支付
	 */
	private void submitPayment(int paymentType) {
		// An empty violation list stops with a toast before anything else; WeChat (type 2) is also
		// refused when isWxPaySupported reports false.
		if (illegalAdapter.getItems().size() == 0) {
			showToast(getString(R.string.txt_no_violation_info));
			return;
		} else {
			// 微信版本不支持时，不能使用微信支付
			if (paymentType == 2 && !isWxPaySupported()) {
				showToastRes(R.string.txt_wx_version_not_support);
				return;
			}
		}
		
		// Ids are joined with commas and no trailing separator; items with ids 7 and 9 give "7,9".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < illegalAdapter.getItems().size(); i++) {
			IllegalModel model = (IllegalModel) illegalAdapter.getItems().get(i);
			if (i != illegalAdapter.getItems().size() - 1) {
				sb.append(model.getId()).append(",");
			} else {
				sb.append(model.getId());
			}
		}
		String violationId = sb.toString();
		
		String carNumber;
		String carAreaId;
		// 车辆违章支付
		if (isViolationRecordEnter()) {
			if (getMyCar() == null) {
				return;
			}
			carNumber = getMyCar().getCar_number().toUpperCase();
			carAreaId = String.valueOf(getMyCar().getCar_area_id());
		} else {
			if (getViolationRecord() == null) {
				return;
			}
			carNumber = getViolationRecord().getCar_number().substring(1,
					getViolationRecord().getCar_number().length())
					.toUpperCase();
			carAreaId = ProvinceCodeTable.getCodeByName(getViolationRecord()
					.getCar_number().substring(0, 1));
		}
		
		// The response arrives in onRequestResult under the chosen channel's action code, which
		// then launches the matching payment.
		PaymentRequest.getInstance().sendPayRequest(context,
				UserInfoStore.getInstance().getUserId(),
				paymentType,
				carNumber,
				carAreaId,
				"5",
				violationId);
	}
}
