/*
 * Home screen fragment: it shows a bundled web page in the inherited Cordova view, sends two
 * custom-scheme links to native screens, and adds a native header with a city picker, a search
 * entry and a notification badge. onActivityCreated runs the init hooks after the base class has
 * set up the web view. It then picks the city from the stored location, loads index.html and
 * registers a receiver for "notice" broadcasts. The chosen city lives in CitySpManager: the picker
 * reads it to mark the selected grid item and writes it when the user picks a city, then posts a
 * delayed pull-down message to HomeHandler. City list toggling and city selection share
 * lastClickTime, so taps within 800 ms of the last accepted one are ignored.
 */
package com.ixsalor.fcw.ui.fragment;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.CityRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.CitySpManager;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.dao.NotificationSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.hybrid.JsMessages;
import com.ixsalor.fcw.hybrid.WebResourceHelper;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.CityModel;
import com.ixsalor.fcw.ui.adapter.CityAdapter;
import com.ixsalor.fcw.util.NetworkUtils;
import com.ixsalor.fcw.widget.BadgeView;

import java.util.List;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class HomeFragment extends BasePtrWebViewFragment {
	private static final String LOG_TAG = HomeFragment.class.getSimpleName();
	private BadgeView noticeBadge;
	private RelativeLayout searchLayout;
	private LinearLayout areaLayout;
	private RelativeLayout noticeLayout;
	LinearLayout cityChooseLayout;
	LinearLayout containerLayout;
	FrameLayout grayLayout;
	private GridView cityGrid;
	private TextView cityText;
	private EditText searchInput;
	CityAdapter cityAdapter;
	private ImageView arrowView;
	/**
	 * Receives the MSG_PULL_DOWN and MSG_PULL_UP messages, each posted with a 1000 ms delay.
	 */
	private Handler handler = new HomeHandler(this);
	public static final int MSG_PULL_DOWN = 0;
	public static final int MSG_PULL_UP = 1;
	private Animation showAnimation;
	private Animation hideAnimation;
	private View networkErrorView;
	public static final int TAB_HOME = 0;
	public static final int TAB_OTHER = 1;
	/**
	 * Debounce time shared by toggleCityList and selectCity, in milliseconds from
	 * System.currentTimeMillis.
	 */
	private long lastClickTime = 0;
	/**
	 * Within this class only onRefreshCompleted changes it; setRefreshing lets other code set it.
	 */
	public boolean refreshing = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run first because it creates the CityAdapter that initData attaches to
		// the grid, and initData must find the views before initListeners and initCity use them.
		initViews();
		initData();
		initListeners();
		initCity();

		// A downloaded copy of index.html is preferred, and the packaged asset is the fallback.
		if (WebResourceHelper.isResourceExisting(getActivity(), "index.html")) {
			getWebView().loadUrl(
					Uri.fromFile(
							JsMessages.getWebFile(getActivity(), "index.html"))
							.toString());
		} else {
			getWebView().loadUrl(JsMessages.getAssetUrl("index.html"));
		}
		// Set after loadUrl, replacing the client that BasePtrWebViewFragment passed to
		// webView.init.
		getWebView().setWebViewClient(
				new UrlInterceptWebViewClient(this, getWebView()));
		refreshNetworkState();
		registerReceiverWithFilter(new HomeReceiver(this), new IntentFilter(
				"notice"));
		initNotice();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment is shown again through a hide/show transaction, the network check runs
		// again; hiding it does nothing.
		if (!hidden) {
			refreshNetworkState();
		}
	}

	class UrlInterceptWebViewClient extends CordovaWebViewClient {
		public UrlInterceptWebViewClient(CordovaInterface cordova,
				CordovaWebView view) {
			super(cordova, view);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the web view from loading the two app links itself; any other
			// URL is left to Cordova's handling.
			boolean override = true;
			// Matching is by prefix, so further query parameters still match, and the full URL is
			// passed to the navigator.
			if (url.startsWith("kxcschemes://app.example?m=showShopDetail")) {
				ActivityNavigator.getInstance().openShopDetailAction(
						HomeFragment.this.getActivity(), url);
			} else if (url.startsWith("kxcschemes://app.example?m=findShop")) {
				ActivityNavigator.getInstance().openFindShopAction(
						HomeFragment.this.getActivity(), url);
			} else {
				override = super.shouldOverrideUrlLoading(view, url);
			}
			return override;
		}
	}

	@Override
	protected void initViews() {
		cityAdapter = new CityAdapter(getActivity());
	}

	@Override
	protected void initData() {
		View v = getView();
		areaLayout = (LinearLayout) v.findViewById(R.id.layout_area);
		noticeLayout = (RelativeLayout) v.findViewById(R.id.layout_notice);
		cityChooseLayout = (LinearLayout) v
				.findViewById(R.id.layout_choose_area);
		cityChooseLayout.setVisibility(View.GONE);
		containerLayout = (LinearLayout) v.findViewById(R.id.layout_container);
		grayLayout = (FrameLayout) v.findViewById(R.id.layout_gray);
		cityGrid = (GridView) v.findViewById(R.id.gv_city);
		cityGrid.setAdapter(cityAdapter);
		cityText = (TextView) v.findViewById(R.id.tv_city);
		searchLayout = (RelativeLayout) v.findViewById(R.id.layout_search);
		searchInput = (EditText) v.findViewById(R.id.et_search);
		arrowView = (ImageView) v.findViewById(R.id.iv_arrow);
	}

	@Override
	protected void initListeners() {
		areaLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		grayLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		searchInput.setOnClickListener(this);
		cityGrid.setOnItemClickListener(new HomeItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_search:
			ActivityNavigator.getInstance().openStoreSearch(getActivity());
			break;
		case R.id.layout_gray:
			// The gray overlay and the area header both toggle as TAB_OTHER, so tapping either one
			// opens a closed list and closes an open one.
			toggleCityList(TAB_OTHER);
			break;
		case R.id.layout_area:
			toggleCityList(TAB_OTHER);
			break;
		case R.id.layout_search:
			ActivityNavigator.getInstance().openStoreSearch(getActivity());
			break;
		case R.id.layout_notice:
			// A logged-out user is sent to login and the badge count is kept; only a logged-in
			// user clears the count before the notice screen opens.
			if (UserInfoStore.getInstance().isLoggedIn()) {
				clearNoticeCount();
				ActivityNavigator.getInstance().openQuotedPriceNotice(getActivity());
			} else {
				ActivityNavigator.getInstance().openLogin(getActivity());
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestResult(int requestId, Req.Result result,
			BaseResponseData responseData) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean b) {
		refreshing = b;
	}

	@Override
	public void onPullDownRefresh() {
		// Only posts MSG_PULL_DOWN to HomeHandler, delayed by 1000 ms.
		handler.sendEmptyMessageDelayed(MSG_PULL_DOWN, 1000);
	}

	@Override
	public void onPullUpRefresh() {
		handler.sendEmptyMessageDelayed(MSG_PULL_UP, 1000);
	}

	@Override
	public void onRefreshCompleted() {
		refreshing = false;
	}

	/**
	 * 判断是否存在网络
	 */
	private void refreshNetworkState() {
		// Runs on creation and each time the fragment is shown again, so the error view follows
		// connectivity only at those moments.
		if (!NetworkUtils.isNetworkConnected(getActivity())) {
			showNetworkError();
		} else {
			hideNetworkError();
		}
	}

	/**
	 * 显示网络错误提示
	 */
	private void showNetworkError() {
		// The first call inflates the ViewStub, which makes the inflated view visible; later calls
		// only change that view's visibility.
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.VISIBLE);
		} else {
			networkErrorView = ((ViewStub) getView().findViewById(
					R.id.network_error)).inflate();
		}
	}

	/**
	 * 隐藏网络错误提示
	 */
	private void hideNetworkError() {
		// Before the stub has been inflated there is nothing to hide.
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.GONE);
		}
	}

	/**
	 * 切换城市列表显隐
	 */
	public void toggleCityList(int currentTab) {
		// Example: an accepted tap at t=1000 ms blocks a tap at 1500 (500 ≤ 800) but lets one at
		// 1900 through (900 > 800). The time is stored only for accepted taps, so ignored taps do
		// not extend the window.
		if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
			// TAB_HOME can only close the list; any other tab value opens or closes it according
			// to containerLayout's visibility.
			if (currentTab == TAB_HOME) {
				if (containerLayout.getVisibility() == View.VISIBLE) {
					hideCityList();
				}
			} else {
				if (containerLayout.getVisibility() == View.VISIBLE) {
					hideCityList();
				} else {
					showCityList();
				}
			}
		}
	}

	/**
	 * 显示城市列表
	 */
	private void showCityList() {
		List<CityModel> items = CityRequest.getInstance().getCityList();
		// Without a cached city list nothing is shown and the header arrow stays as it was.
		if (items != null) {
			String code = CitySpManager.getInstance().getCityCode(getActivity());
			for (CityModel city : items) {
				// A null stored code matches no city, since equals is called on each city's id.
				if (city.getCity_id().equals(code)) {
					city.setIsSelected(true);
				}
			}
			cityAdapter.clearData();
			cityAdapter.setItems(items);
			// Both animations are loaded once and reused; the listener is replaced on each show.
			if (showAnimation == null) {
				showAnimation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.l_dialog_in_anim);
			}
			containerLayout.setVisibility(View.VISIBLE);
			cityChooseLayout.setVisibility(View.VISIBLE);
			grayLayout.setVisibility(View.VISIBLE);
			showAnimation
					.setAnimationListener(new HomeShowAnimationListener(this));
			arrowView.setImageResource(R.drawable.icon_arrow_white_up);
			cityChooseLayout.startAnimation(showAnimation);
		}
	}

	/**
	 * 隐藏城市列表
	 */
	private void hideCityList() {
		// Only starts the out animation and flips the arrow; this method changes no view
		// visibility itself and attaches a HomeAnimationListener for the animation's events.
		if (hideAnimation == null) {
			hideAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.l_dialog_out_anim);
		}
		hideAnimation.setAnimationListener(new HomeAnimationListener(this));
		arrowView.setImageResource(R.drawable.icon_arrow_white_down);
		cityChooseLayout.startAnimation(hideAnimation);
	}

	/**
	 * 初始化城市
	 */
	private void initCity() {
		String lbsCity = LbsSpManager.getInstance().getCity();
		// With no location city the default city is saved, and cityText is not set here.
		if (TextUtils.isEmpty(lbsCity)) {
			CitySpManager.getInstance().saveDefaultCity(getActivity());
		} else {
			List<CityModel> items = CityRequest.getInstance().getCityList();
			if (items == null) {
				CitySpManager.getInstance().saveDefaultCity(getActivity());
			} else {
				for (CityModel city : items) {
					// Matching is by substring: a location "Springfield City" matches a city named
					// "Springfield". The loop does not stop at a match, so the last matching city
					// in the list wins.
					if ((lbsCity.contains(city.getCity_name()))) {
						CitySpManager.getInstance().saveCityName(getActivity(),
								city.getCity_name());
						CitySpManager.getInstance().saveCityCode(getActivity(),
								city.getCity_id());
					}
				}
				// A city stored earlier stays when nothing matches, because the default is saved
				// only when the stored name or code is empty.
				if (TextUtils.isEmpty(CitySpManager.getInstance().getCityName(
						getActivity()))
						|| TextUtils.isEmpty(CitySpManager.getInstance()
								.getCityCode(getActivity()))) {
					CitySpManager.getInstance()
							.saveDefaultCity(getActivity());
				}
				cityText.setText(CitySpManager.getInstance().getCityName(
						getActivity()));
			}

		}
	}

	/**
	 * 选择城市
	 */
	void selectCity(CityModel city) {
		// Uses the same 800 ms debounce as toggleCityList, so a city tap right after the list
		// opens is ignored.
		if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
			if (city != null) {
				CitySpManager.getInstance().saveCityName(getActivity(),
						city.getCity_name());
				CitySpManager.getInstance().saveCityCode(getActivity(),
						city.getCity_id());
				List<CityModel> cities = cityAdapter.getItems();
				// With no items in the adapter the city is still saved, but the label update, the
				// refresh message and closing the list are skipped.
				if (cities != null) {
					String code = CitySpManager.getInstance().getCityCode(
							getActivity());
					for (CityModel c : cities) {
						if (c.getCity_id().equals(code)) {
							c.setIsSelected(true);
						} else {
							c.setIsSelected(false);
						}
					}
					cityAdapter.notifyDataSetChanged();
					cityText.setText(CitySpManager.getInstance().getCityName(
							getActivity()));
					// Posts the same delayed MSG_PULL_DOWN that onPullDownRefresh posts.
					handler.sendEmptyMessageDelayed(MSG_PULL_DOWN, 1000);
					hideCityList();
				}
			}
		}
	}

	final void initNotice() {
		// The badge is created once, anchored to the notice layout, and reused on later calls.
		if (noticeBadge == null) {
			noticeBadge = new BadgeView(getActivity(), noticeLayout);
		}
		int noticeCount = NotificationSpManager.getInstance().getMsgCount();
		// A count of zero leaves the badge as it was; it is not hidden here.
		if (noticeCount >0){
			noticeBadge.setText(String.valueOf(noticeCount));
			noticeBadge.setTextSize(11);
			noticeBadge.show();
		}
	}

	private void clearNoticeCount() {
		// Resets the stored count so that a later initNotice call does not show the badge again.
		NotificationSpManager.getInstance().setMsgCount(0);
		if (noticeBadge != null){
			noticeBadge.hide();
		}
	}
}
