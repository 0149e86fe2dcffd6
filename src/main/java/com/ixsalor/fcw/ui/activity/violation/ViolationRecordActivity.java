/*
 * Shows one car's violation records in three pager tabs, lets the user tick records, totals their
 * fines and hands the ticked records to order confirmation. queryViolations sends the request, and
 * the reply comes back through RecordHandler message 0 into onResponse with request code 100.
 * showRecords sorts the records into the fragments. updateTotalFee then recomputes the total and
 * selectedModels after each tick, tab switch or fragment refresh. Tab logic assumes that pager
 * index plus one equals the TAB_ constants.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.viewpagerindicator.TabPageIndicator;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.PaymentRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.ui.adapter.BasePageAdapter;
import com.ixsalor.fcw.ui.fragment.ViolationFragment;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.ProvinceCodeLookup;
import com.ixsalor.fcw.widget.UnderlinePageIndicatorEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章记录界面。
 */
public class ViolationRecordActivity extends BaseFragmentActivity implements
		ViolationFragment.ViolationCallback {

	/** 车辆信息实体 */
	private MyCarModel myCar;
	private ViewPager viewPager;
	private UnderlinePageIndicatorEx underlineIndicator;
	private TabPageIndicator tabIndicator;
	/**
	 * One fragment per tab; the all tab and the available tab get separate copies of their
	 * records, so a tick on one tab leaves the other tab unchanged.
	 */
	private ViolationFragment allFragment, waitServiceFragment,
			waitCommentFragment;
	private BasePageAdapter pageAdapter;
	/** 全部 */
	public final static int TAB_ALL = 1;
	/** 待处理 */
	public final static int TAB_WAIT_SERVICE = 2;
	/** 处理中 */
	public final static int TAB_WAIT_COMMENT = 3;
	private TextView titleView;
	private Button dealButton;
	private RelativeLayout backLayout;
	/** 全选 */
	TextView selectAllView;
	private TextView totalFeeView;
	/**
	 * Package-private, like selectAllView, because RecordHandler hides both for the third tab and
	 * shows them again for the others.
	 */
	LinearLayout footerLayout;

	public MyCarModel getMyCar() {
		return myCar;
	}

	public void setMyCar(MyCarModel myCar) {
		this.myCar = myCar;
	}

	static final String TAG = ViolationRecordActivity.class.getSimpleName();
	/**
	 * Created while the activity is constructed on the main thread, so its messages run on the UI
	 * thread and may change views.
	 */
	Handler handler = new RecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_violation_record);
		// The car must be set before initData builds the title from it and before queryViolations
		// reads its plate and frame number.
		setMyCar((MyCarModel) getIntent().getSerializableExtra(MyCarModel.TAG));
		initViews();
		initData();
		initListeners();
		// A "pay.violation.order" broadcast calls closePage, the same path as the back button.
		registerReceiverWithFilter(new RecordPayReceiver(this),
				new IntentFilter("pay.violation.order"));
		// This comes last because the reply feeds showRecords, which fills the fragments created
		// in initData.
		queryViolations();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.tv_title);
		if (getMyCar() != null) {
			String cityCode = String.valueOf(getMyCar().getCar_area_id());
			String carNumber = String.valueOf(getMyCar().getCar_number());
			if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(carNumber)) {
				titleView.setText(ProvinceCodeLookup.getNameByCode(cityCode)
						+ carNumber);
			}
		}

		backLayout = (RelativeLayout) findViewById(R.id.layout_back);

		selectAllView = (TextView) findViewById(R.id.tv_right);
		selectAllView.setText(getString(R.string.txt_select_all));
		selectAllView.setVisibility(View.VISIBLE);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 3 covers both other pages, so no tab's fragment view is torn down on a swipe
		// and its list keeps its state.
		viewPager.setOffscreenPageLimit(3);
		tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		underlineIndicator = (UnderlinePageIndicatorEx) findViewById(R.id.indicator);
		dealButton = (Button) findViewById(R.id.btn_deal);
		footerLayout = (LinearLayout) findViewById(R.id.footer);
		totalFeeView = (TextView) findViewById(R.id.tv_total_fee);

		allFragment = createFragment(getString(R.string.txt_all), TAB_ALL);
		waitServiceFragment = createFragment(getString(R.string.txt_wait_service), TAB_WAIT_SERVICE);
		waitCommentFragment = createFragment(getString(R.string.txt_wait_comment), TAB_WAIT_COMMENT);
		pageAdapter = new BasePageAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pageAdapter);
		// Insertion order fixes pager indices 0, 1 and 2 to the all, available and processing
		// tabs, which later code reads by index.
		pageAdapter.addFragment(allFragment,
				getString(R.string.txt_all_violation));
		pageAdapter.addFragment(waitServiceFragment,
				getString(R.string.txt_available));
		pageAdapter.addFragment(waitCommentFragment,
				getString(R.string.txt_processing));
		tabIndicator.setViewPager(viewPager);
		underlineIndicator.setViewPager(viewPager);
		underlineIndicator.setFades(false);
		tabIndicator.setOnPageChangeListener(underlineIndicator);

		underlineIndicator
				.setOnPageChangeListener(new RecordPageChangeListener(
						ViolationRecordActivity.this));
	}

	@Override
	protected void initListeners() {
		// onClick handles only back and select-all, so the deal button does nothing until
		// updateTotalFee installs SubmitClickListener.
		selectAllView.setOnClickListener(this);
		dealButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onEvent(String event, String attr) {

	}

	@Override
	public void onResponse(int requestCode, Req.Result result,
			BaseResponseData responseData) {
		try {
			// Only the violation query, sent with request code 100, is handled, and only after
			// checkResult accepts it; exceptions are printed and dropped.
			if (requestCode == 100) {
				if (RequestResultHelper.checkResult(context, result,
						responseData)) {
					if (responseData instanceof ViolationResponse.ViolationRecord) {
						ViolationResponse.ViolationRecord record = (ViolationResponse.ViolationRecord) responseData;
						String msg = record.getData().getMsg();
						// A null message counts as success. Any other text than the success string
						// shows the no-records toast instead of a list.
						if (msg == null
								|| msg.equals(getString(R.string.txt_query_success))) {
							showRecords(record.getData().getList());
						} else {
							showToast(getString(R.string.txt_no_violation_record));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static final int MODE_NONE = 0x0000;
	private static final int MODE_ALL = 0x0001;
	private static final int MODE_SELECTED = 0x0002;

	/**
	 * updateTotalFee rebuilds this from the current tab's ticked records, and SubmitClickListener
	 * sends it as the order payload.
	 */
	List<IllegalModel> selectedModels = new ArrayList<IllegalModel>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			closePage();
			break;
		case R.id.tv_right:
			toggleSelectAll();
			break;
		default:
			break;
		}
	}

	private void toggleSelectAll() {
		// getCurrentItem is zero-based, so index 0 matches TAB_ALL.
		if (viewPager.getCurrentItem() + 1 == TAB_ALL) {
			int selectedAvailableCount = 0;
			int availableCount = 0;
			// On the all tab only AVAILABLE records are counted and toggled; unavailable and
			// processing records stay as they are.
			for (IllegalModel illegalModel : allFragment.getViolations()) {
				selectedAvailableCount = illegalModel.isSelected()
						&& illegalModel.getType() == IllegalModel.Type.AVAILABLE ? selectedAvailableCount + 1
						: selectedAvailableCount;
				availableCount = illegalModel.getType() == IllegalModel.Type.AVAILABLE ? availableCount + 1
						: availableCount;
			}
			// Equal counts mean every available record is ticked, so all are cleared. Example:
			// with 3 available and 2 ticked, 2 ≠ 3, so all 3 get ticked. With no available records
			// both counts are 0.
			if (selectedAvailableCount == availableCount) {
				for (IllegalModel illegalModel : allFragment.getViolations()) {
					if (illegalModel.getType() == IllegalModel.Type.AVAILABLE) {
						illegalModel.setSelected(false);
					}
				}
			} else {
				for (IllegalModel illegalModel : allFragment.getViolations()) {
					if (illegalModel.getType() == IllegalModel.Type.AVAILABLE) {
						illegalModel.setSelected(true);
					}
				}
			}
			allFragment.notifyAdapterChanged();
		} else {
			// Any tab but the first acts on the available list; RecordHandler hides select-all on
			// the third tab.
			int selectedCount = 0;
			for (IllegalModel illegalModel : waitServiceFragment
					.getViolations()) {
				selectedCount = illegalModel.isSelected() ? selectedCount + 1
						: selectedCount;
			}
			if (selectedCount == waitServiceFragment.getViolations().size()) {
				for (IllegalModel illegalModel : waitServiceFragment
						.getViolations()) {
					illegalModel.setSelected(false);
				}
			} else {
				for (IllegalModel illegalModel : waitServiceFragment
						.getViolations()) {
					illegalModel.setSelected(true);
				}
			}
			waitServiceFragment.notifyAdapterChanged();
		}
		updateTotalFee();
	}

	/**
	 * The tab title goes under "tag" and the TAB_ value under "type" in the fragment's arguments.
	 */
	private ViolationFragment createFragment(String tag, int type) {
		ViolationFragment fragment = new ViolationFragment();
		Bundle bundle = new Bundle();
		bundle.putString("tag", tag);
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 查询该车辆的违章记录。
	 * 
	 * 执行查询完成后，在{@link #showRecords(List)}方法中显示信息；如果该车没有违章记录则显示
	 * “没有违章记录”。
	 */
	private void queryViolations() {
		if (getMyCar() != null) {
			String carNumber = getMyCar().getCar_number();
			String frameNumber = getMyCar().getVin_no();
			// Checks run in order: plate empty, plate length, frame number empty. The first
			// failure shows its toast, and no request is sent.
			if (TextUtils.isEmpty(carNumber)) {
				showToastRes(R.string.txt_input_car_num_first);
			} else {
				// The plate must be exactly 6 characters; with 5 or 7 characters the length toast
				// is shown.
				if (carNumber.length() != 6) {
					showToastRes(R.string.txt_input_car_num_first_6);
				} else {
					if (TextUtils.isEmpty(frameNumber)) {
						showToastRes(R.string.txt_input_frame_num_first);
					} else {
						String cityCode = String.valueOf(getMyCar()
								.getCar_area_id());
						// cityCode is reused for the full plate, which is the name for the area
						// code followed by the 6-character plate.
						cityCode = ProvinceCodeLookup.getNameByCode(cityCode)
								+ carNumber;
						showProgress(getString(R.string.txt_querying_violation_record));
						// 结果以消息 0、请求码 100 回传给 handler
						PaymentRequest.getInstance()
								.sendRequest(context,
										handler,
										0,
										100,
										cityCode, frameNumber);
					}
				}
			}
		}
	}

	/**
	 * 将给定的违章记录列表显示到列表上。
	 * 
	 * @param models
	 *            违章记录数据
	 */
	private void showRecords(List<IllegalModel> models) {
		// A null or empty list leaves the fragments and the total unchanged.
		if (models != null && models.size() != 0) {
			List<IllegalModel> availables = new ArrayList<IllegalModel>();
			List<IllegalModel> processings = new ArrayList<IllegalModel>();
			// Demerit is checked before status, so a record with points and status 1 becomes
			// UNAVAILABLE and appears only on the all tab. Only AVAILABLE records start ticked.
			for (IllegalModel illegalModel : models) {
				// 不能办理
				if (illegalModel.getDemerit() > 0) {
					illegalModel.setType(IllegalModel.Type.UNAVAILABLE);
				// 状态 1:处理中
				} else if (illegalModel.getStatus() == 1) {
					illegalModel.setType(IllegalModel.Type.PROCESSING);
					processings.add(illegalModel);
				} else {
					illegalModel.setSelected(true);
					illegalModel.setType(IllegalModel.Type.AVAILABLE);
					availables.add(illegalModel);
				}
			}
			// 全部
			String json = new Gson().toJson(models);
			// The Gson round trip builds new objects, so the all tab and the available tab share
			// no IllegalModel instances.
			List<IllegalModel> selecteds = new Gson().fromJson(json,
					new SelectedListTypeToken(this).getType());
			allFragment.setViolations(selecteds);
			// 待办理
			json = new Gson().toJson(availables);
			selecteds = new Gson().fromJson(json,
					new AvailableListTypeToken(this).getType());
			waitServiceFragment.setViolations(selecteds);
			// 处理中
			waitCommentFragment.setViolations(processings);
			updateTotalFee();
		}
	}

	/**
	 * 更新合计金额。
	 */
	final void updateTotalFee() {
		// Pager index plus one gives the TAB_ value. Any tab but the first, the processing tab
		// included, sums the available list.
		int tabType = viewPager.getCurrentItem() + 1;
		List<IllegalModel> models = new ArrayList<IllegalModel>();
		if (tabType == TAB_ALL) {
			models.addAll(allFragment.getViolations());
		} else {
			models.addAll(waitServiceFragment.getViolations());
		}
		// Example: with ticked fines of 200 and 50 the total is 250 and selectedModels holds those
		// two records; with nothing ticked the total is 0.
		float total = 0.00f;
		selectedModels.clear();
		for (IllegalModel illegalModel : models) {
			if (illegalModel.isSelected()) {
				total += illegalModel.getFineAmount();
				selectedModels.add(illegalModel);
			}
		}
		totalFeeView.setText(String.format(getString(R.string.txt_price),
				FormatUtil.formatNoDecimals(total)));
		// Each call replaces the deal button's listener, and this is what makes the button submit.
		dealButton.setOnClickListener(new SubmitClickListener(
				ViolationRecordActivity.this));
	}

	@Override
	public void onRefreshRequested() {
		updateTotalFee();
	}
}
