/*
 * Hosts the order list screen: a ViewPager of status tabs for one of three order types (wash,
 * maintain, violation), plus a drop-down menu for switching type. onCreate builds the views, then
 * showWashTab fills the pager, and an intent extra may pick a starting tab. Tapping the header
 * toggles the menu. Picking a row runs the hide animation, whose listener calls the matching
 * show*Tab method. Each type's adapter and fragments are built once and reused on later switches.
 * lastClickTime is shared with OrderTypeClickListener so menu taps within 800 ms are dropped.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.OrderTypeModel;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.ui.adapter.BasePageAdapter;
import com.ixsalor.fcw.ui.adapter.OrderTypeAdapter;
import com.ixsalor.fcw.ui.fragment.MaintainOrderFragment;
import com.ixsalor.fcw.ui.fragment.MyOrderFragment;
import com.ixsalor.fcw.ui.fragment.ViolationOrderFragment;
import com.ixsalor.fcw.widget.UnderlinePageIndicatorEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 *
 */
public class MyOrdersActivity extends BaseFragmentActivity {
	// 洗车
	private static final int TYPE_WASH = 0;
	// 保养
	private static final int TYPE_MAINTAIN = 1;
	// 违章
	private static final int TYPE_VIOLATION = 2;

	// 全部
	public static final int TAB_ALL = 1;
	// 待服务
	public static final int TAB_WAIT_SERVICE = 2;
	// 待评价
	public static final int TAB_WAIT_COMMENT = 3;
	// 退款中
	public static final int TAB_REFUNDING = 4;
	// 处理中
	public static final int TAB_PROCESSING = 5;

	/**
	 * Zero-based pager page indices used when resetting or selecting tabs.
	 */
	public static final int POSITION_FIRST = 0;
	public static final int POSITION_SECOND = 1;

	/**
	 * Key for the starting-tab extra, equal to the class's simple name; its value is 1-based, and
	 * 0 or absent keeps the first page.
	 */
	public static final String EXTRA_TAB_INDEX = MyOrdersActivity.class.getSimpleName();

	/**
	 * Created on the first showWashTab and kept, so switching back to wash reuses the same
	 * fragments.
	 */
	private MyOrderFragment washAllFragment, washWaitServiceFragment,
			washWaitCommentFragment, washRefundingFragment;
	
	/**
	 * Built lazily by showMaintainTab and reused.
	 */
	private MaintainOrderFragment maintainAllFragment,
			maintainWaitServiceFragment, maintainWaitCommentFragment,
			maintainRefundingFragment;
	
	/**
	 * Violation has only three tabs: all, processing and refunding.
	 */
	private ViolationOrderFragment violationAllFragment,
	violationProcessingFragment, violationRefundingFragment;

	private ViewPager viewPager;

	private UnderlinePageIndicatorEx underlineIndicator;

	private TabPageIndicator tabIndicator;

	private LinearLayout selectLayout;
	/**
	 * Package-visible so OrderMenuAnimationListener can hide these views when the hide animation
	 * ends.
	 */
	LinearLayout orderTypeLayout;
	LinearLayout containerLayout;
	FrameLayout grayLayout;
	private ListView orderTypeList;
	/**
	 * Package-visible for OrderTypeClickListener, which updates the selection flags in its data.
	 */
	OrderTypeAdapter orderTypeAdapter;

	ImageView arrowView;
	private Animation showAnimation;
	private Animation hideAnimation;

	private TextView titleView;
	private RelativeLayout backLayout;

	private BasePageAdapter washPageAdapter;
	private BasePageAdapter maintainPageAdapter;
	private BasePageAdapter violationPageAdapter;

	// 0:wash, 1:maintain, 2:violation
	private int currentType = -1;

	/**
	 * Time in milliseconds of the last accepted menu tap; both toggleOrderTypeMenu and
	 * OrderTypeClickListener write it, so a tap in either place blocks the other for 800 ms.
	 */
	long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders);

		// initViews must run first because initData attaches the adapter it creates, and
		// initListeners needs the views that initData finds.
		initViews();
		initData();
		initListeners();

		// currentType starts at -1, so this call is never skipped and the wash pager exists before
		// a starting tab is selected below.
		showWashTab();

		int firstIndex = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);
		if (firstIndex > 0) {
			// Example: an extra of 2 selects page 1, the wait-service tab.
			viewPager.setCurrentItem(firstIndex - 1);
		}

		// 注册广播
		registerReceiverWithFilter(new OrderTabSwitchReceiver(this),
				new IntentFilter("order.relative"));
	}

	@Override
	protected void initViews() {
		orderTypeAdapter = new OrderTypeAdapter(this);
	}

	@Override
	protected void initData() {
		backLayout = (RelativeLayout) findViewById(R.id.layout_back);
		titleView = (TextView) findViewById(R.id.tv_title);

		titleView.setText(R.string.txt_wash_facial);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Four offscreen pages on each side keep every tab of the largest type alive while
		// swiping.
		viewPager.setOffscreenPageLimit(4);

		tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		underlineIndicator = (UnderlinePageIndicatorEx) findViewById(R.id.indicator);

		selectLayout = (LinearLayout) findViewById(R.id.layout_select);

		orderTypeLayout = (LinearLayout) findViewById(R.id.layout_choose_order_type);
		// The menu starts hidden; showOrderTypeMenu makes it visible.
		orderTypeLayout.setVisibility(View.GONE);
		containerLayout = (LinearLayout) findViewById(R.id.layout_container);
		grayLayout = (FrameLayout) findViewById(R.id.layout_gray);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);
		orderTypeList = (ListView) findViewById(R.id.lv);
		orderTypeList.setAdapter(orderTypeAdapter);

		List<OrderTypeModel> types = new ArrayList<OrderTypeModel>();
		// Wash is preselected to match the tab onCreate shows first. Row order matches type values
		// 0, 1, 2, because the tapped row position is what hideOrderTypeMenu receives as the type.
		types.add(new OrderTypeModel(true, getString(R.string.txt_wash_facial)));
		types.add(new OrderTypeModel(false, getString(R.string.txt_maintain)));
		types.add(new OrderTypeModel(false,
				getString(R.string.txt_violation_handle)));
		orderTypeAdapter.addData(types);
	}

	@Override
	protected void initListeners() {
		backLayout.setOnClickListener(this);
		selectLayout.setOnClickListener(this);
		grayLayout.setOnClickListener(this);
		orderTypeList.setOnItemClickListener(new OrderTypeClickListener(this));
	}

	@Override
	public void onEvent(String code, String strValue) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			closePage();
			break;

		case R.id.layout_select:// 选择订单类型
			// Any type other than TYPE_WASH takes the toggle branch, so this opens a closed menu
			// or closes an open one.
			toggleOrderTypeMenu(TYPE_MAINTAIN);
			break;

		case R.id.layout_gray:// 点击灰色透明层
			// Tapping the dimmed overlay while the menu is open therefore closes it without
			// changing type.
			toggleOrderTypeMenu(TYPE_MAINTAIN);
			break;

		default:
			break;
		}
	}

	/**
	 * Called from OrderTabSwitchReceiver. It moves the pager only while wash or maintain is
	 * showing and only for position 0 or 2; other positions and the violation type are ignored.
	 */
	final void selectPage(int position) {
		try {
			if (currentType == TYPE_WASH) {
				switch (position) {
				case POSITION_FIRST:
					viewPager.setCurrentItem(position);
					break;
				case 2:
					viewPager.setCurrentItem(position);
					break;
				}
			} else if (currentType == TYPE_MAINTAIN) {
				switch (position) {
				case POSITION_FIRST:
					viewPager.setCurrentItem(position);
					break;
				case 2:
					viewPager.setCurrentItem(position);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebinds both indicators after an adapter swap and resets to the first page. The underline
	 * indicator gets page changes through the tab indicator's listener, so the two move together.
	 */
	private void setupTabIndicators() {
		tabIndicator.setViewPager(viewPager);
		tabIndicator.notifyDataSetChanged();

		underlineIndicator.setViewPager(viewPager);
		underlineIndicator.notifyDataSetChanged();
		underlineIndicator.setFades(false);
		tabIndicator.setOnPageChangeListener(underlineIndicator);

		// 设置默认的Tab位置
		viewPager.setCurrentItem(POSITION_FIRST);
		tabIndicator.setCurrentItem(POSITION_FIRST);
		underlineIndicator.setCurrentItem(POSITION_FIRST);
	}

	/**
	 * Returns at once if wash is already showing, so reselecting the current type keeps the
	 * current page.
	 */
	final void showWashTab() {
		if (currentType == TYPE_WASH) {
			return;
		}

		currentType = TYPE_WASH;
		titleView.setText(R.string.txt_wash_facial);
		// Removes the page views of the previous type before the adapter is replaced.
		viewPager.removeAllViews();

		if (washPageAdapter == null) {
			// The int passed to each fragment equals the matching TAB_ALL to TAB_REFUNDING value,
			// 1 to 4.
			washAllFragment = createWashFragment(
					getString(R.string.txt_all), 1);
			washWaitServiceFragment = createWashFragment(
					getString(R.string.txt_wait_service), 2);
			washWaitCommentFragment = createWashFragment(
					getString(R.string.txt_wait_comment), 3);
			washRefundingFragment = createWashFragment(
					getString(R.string.txt_refunding), 4);
			washPageAdapter = new BasePageAdapter(getSupportFragmentManager());

			// The adapter is attached before its fragments are added; setupTabIndicators then
			// refreshes the indicators.
			viewPager.setAdapter(washPageAdapter);

			washPageAdapter.addFragment(washAllFragment,
					getString(R.string.txt_all));
			washPageAdapter.addFragment(washWaitServiceFragment,
					getString(R.string.txt_wait_service));
			washPageAdapter.addFragment(washWaitCommentFragment,
					getString(R.string.txt_wait_comment));
			washPageAdapter.addFragment(washRefundingFragment,
					getString(R.string.txt_refunding));
		} else {
			// Later switches reuse the stored adapter and its fragments.
			viewPager.setAdapter(washPageAdapter);
		}

		setupTabIndicators();
	}

	/**
	 * Same steps as showWashTab, applied to the maintain adapter.
	 */
	final void showMaintainTab() {
		if (currentType == TYPE_MAINTAIN) {
			return;
		}

		currentType = TYPE_MAINTAIN;
		titleView.setText(R.string.txt_maintain);
		viewPager.removeAllViews();

		if (maintainPageAdapter == null) {
			maintainAllFragment = createMaintainFragment(
					getString(R.string.txt_all), 1);
			maintainWaitServiceFragment = createMaintainFragment(
					getString(R.string.txt_wait_service), 2);
			maintainWaitCommentFragment = createMaintainFragment(
					getString(R.string.txt_wait_comment), 3);
			maintainRefundingFragment = createMaintainFragment(
					getString(R.string.txt_refunding), 4);
			maintainPageAdapter = new BasePageAdapter(
					getSupportFragmentManager());

			viewPager.setAdapter(maintainPageAdapter);

			maintainPageAdapter.addFragment(maintainAllFragment,
					getString(R.string.txt_all));
			maintainPageAdapter.addFragment(maintainWaitServiceFragment,
					getString(R.string.txt_wait_service));
			maintainPageAdapter.addFragment(maintainWaitCommentFragment,
					getString(R.string.txt_wait_comment));
			maintainPageAdapter.addFragment(maintainRefundingFragment,
					getString(R.string.txt_refunding));
		} else {
			viewPager.setAdapter(maintainPageAdapter);
		}

		setupTabIndicators();
	}

	final void showViolationTab() {
		if (currentType == TYPE_VIOLATION) {
			return;
		}

		currentType = TYPE_VIOLATION;
		titleView.setText(R.string.txt_violation_handle);
		viewPager.removeAllViews();

		if (violationPageAdapter == null) {
			violationAllFragment = createViolationFragment(
					getString(R.string.txt_all), 1);
			// Processing uses type 5 (TAB_PROCESSING) and refunding uses 4, so the violation tabs
			// skip the wait values 2 and 3.
			violationProcessingFragment = createViolationFragment(
					getString(R.string.txt_processing), 5);
			violationRefundingFragment = createViolationFragment(
					getString(R.string.txt_refunding), 4);
			violationPageAdapter = new BasePageAdapter(
					getSupportFragmentManager());

			viewPager.setAdapter(violationPageAdapter);

			violationPageAdapter.addFragment(violationAllFragment,
					getString(R.string.txt_all));
			violationPageAdapter.addFragment(violationProcessingFragment,
					getString(R.string.txt_processing));
			violationPageAdapter.addFragment(violationRefundingFragment,
					getString(R.string.txt_refunding));
		} else {
			viewPager.setAdapter(violationPageAdapter);
		}

		setupTabIndicators();
	}

	/**
	 * Each create* method stores the tab title under "tag" and the status value under "type" in
	 * the fragment's arguments.
	 */
	private ViolationOrderFragment createViolationFragment(String tag, int type) {
		ViolationOrderFragment fragment = new ViolationOrderFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	private MaintainOrderFragment createMaintainFragment(String tag, int type) {
		MaintainOrderFragment fragment = new MaintainOrderFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	private MyOrderFragment createWashFragment(String tag, int type) {
		MyOrderFragment fragment = new MyOrderFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResponse(int requestType, Req.Result result,
			BaseResponseData responseData) {
	}

	/**
	 * The animation is loaded once and reused. The three layouts are made visible before it starts
	 * so that it plays on shown views, and the arrow flips up.
	 */
	private void showOrderTypeMenu() {
		if (showAnimation == null) {
			showAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.l_dialog_in_anim);
		}

		containerLayout.setVisibility(View.VISIBLE);
		orderTypeLayout.setVisibility(View.VISIBLE);
		grayLayout.setVisibility(View.VISIBLE);
		arrowView.setImageResource(R.drawable.icon_arrow_white_up);
		showAnimation.setAnimationListener(new OrderMenuShowAnimationListener(
				this));
		orderTypeLayout.startAnimation(showAnimation);
	}

	/**
	 * index is the type to show after closing: 0, 1 or 2 switches type in
	 * OrderMenuAnimationListener, and -1 only closes. Each call sets a new listener in place of
	 * the previous one.
	 */
	final void hideOrderTypeMenu(int index) {
		if (hideAnimation == null) {
			hideAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.l_dialog_out_anim);
		}

		hideAnimation.setAnimationListener(new OrderMenuAnimationListener(this,
				index));
		orderTypeLayout.startAnimation(hideAnimation);
	}

	/**
	 * Taps within 800 ms of the last accepted one are dropped; for example, with taps at 1000 and
	 * 1500 ms, the second is ignored. TYPE_WASH can only close an open menu, and any other value
	 * toggles it.
	 */
	public void toggleOrderTypeMenu(int type) {
		// 800ms内忽略重复点击
		if (System.currentTimeMillis() - lastClickTime <= 800) {
			return;
		}

		lastClickTime = System.currentTimeMillis();

		if (type == TYPE_WASH) {
			if (containerLayout.getVisibility() == View.VISIBLE) {
				hideOrderTypeMenu(-1);
			}
		} else {
			if (containerLayout.getVisibility() == View.VISIBLE) {
				hideOrderTypeMenu(-1);
			} else {
				showOrderTypeMenu();
			}
		}
	}

	// 点击回退键时
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pressing back while the menu is open closes the menu and consumes the event instead of
		// leaving the page.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& containerLayout.getVisibility() == View.VISIBLE) {
			hideOrderTypeMenu(-1);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
}
