/*
 * Shows one red packet or cash voucher that the user opens by tapping an envelope image. The int
 * extra "ENTER_MODE" holds an ENTER_MODE ordinal: 0 means the packet came from a share and arrives
 * as a JSON string in "json", and 1 means it came after login and arrives as a serialized
 * RedPacketData. In either case is_coupon equal to 2 shows the red-packet panel, and any other
 * value shows the cash-voucher panel; couponFlag records which panel is showing, and the ids are
 * saved to the sp managers. The use button sends a share-mode user to login. In login mode it
 * either requests store detail (request code 100, answered in onRequestResult) or opens the store
 * list for the coupon. The wait button just closes the page.
 */
package com.ixsalor.fcw.ui.activity.redpacket;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.StoreRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.CouponSpManager;
import com.ixsalor.fcw.dao.RedPacketSpManager;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.model.responsemodel.ShareResponseCoupon;
import com.ixsalor.fcw.model.responsemodel.ShareResponseRedPacket;
import com.ixsalor.fcw.model.responsemodel.StoreResponse;
import com.ixsalor.fcw.model.viewmodel.CouponModel;
import com.ixsalor.fcw.model.viewmodel.CouponRuleModel;
import com.ixsalor.fcw.model.viewmodel.RedPacketData;
import com.ixsalor.fcw.model.viewmodel.RedPacketModel;
import com.ixsalor.fcw.model.viewmodel.StoreModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.util.PriceUtil;

import java.util.List;

import org.json.JSONObject;

public class RedPacketActivity extends BaseComponentActivity {
	private static final String TAG = RedPacketActivity.class.getSimpleName();

	private ImageView ivRedPacket;
	private RedPacketModel redPacketModel;
	private RelativeLayout layoutNotOpen, layoutOpen, layoutCashVoucher,
			layoutRedPacket;
	private TextView tvCashPrice, tvRange, tvExpireTime;
	private TextView tvName, tvService, tvOriginalPrice, tvDiscountPrice;
	private Button btnUse, btnWait;
	private CouponModel couponModel;
	private RedPacketData redPacketData;
	/**
	 * -1 matches neither ENTER_MODE ordinal, so with no extra a tap on the image opens nothing and
	 * the use button does nothing.
	 */
	private int enterMode = -1;
	/**
	 * couponFlag stays false until a voucher is shown, so pressing the use button before opening
	 * the packet goes through onUseClick.
	 */
	private boolean couponFlag = false;
	/**
	 * Only the ordinals are used, as 0 for SHARE_ENTER and 1 for LOGIN_ENTER; reordering the
	 * constants changes which extra value selects which mode.
	 */
	public enum ENTER_MODE {
		SHARE_ENTER, LOGIN_ENTER
	};
	
	public int getEnterMode(){
		return enterMode;
	}

	public void setEnterMode(int enterMode) {
		this.enterMode = enterMode;
	}
	
	public CouponModel getCouponModel() {
		return couponModel;
	}

	public void setCouponModel(CouponModel couponModel) {
		this.couponModel = couponModel;
	}
	
	public RedPacketModel getRedPacketModel() {
		return redPacketModel;
	}

	public void setRedPacketModel(RedPacketModel redPacketModel) {
		this.redPacketModel = redPacketModel;
	}
	
	public RedPacketData getRedPacketData(){
		return redPacketData;
	}
	
	public void setRedPacketData(RedPacketData redPacketData){
		this.redPacketData = redPacketData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
		initListeners();
		// The mode is read after the views are set up, and a missing extra gives -1.
		int mode = getIntent().getIntExtra("ENTER_MODE", -1);
		setEnterMode(mode);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		ivRedPacket = (ImageView) findViewById(R.id.iv_red_packet);
		layoutNotOpen = (RelativeLayout) findViewById(R.id.layout_not_open);
		layoutOpen = (RelativeLayout) findViewById(R.id.layout_open);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvService = (TextView) findViewById(R.id.tv_service);
		btnUse = (Button) findViewById(R.id.btn_use);
		btnWait = (Button) findViewById(R.id.btn_wait);
		tvDiscountPrice = (TextView) findViewById(R.id.tv_discount_price);
		tvOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
		tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		layoutCashVoucher = (RelativeLayout) findViewById(R.id.layout_cashvoucher);
		layoutRedPacket = (RelativeLayout) findViewById(R.id.layout_red_packet);
		tvCashPrice = (TextView) findViewById(R.id.tv_cash_price);
		tvRange = (TextView) findViewById(R.id.tv_range);
		tvExpireTime = (TextView) findViewById(R.id.tv_expire_time);

		// 一开始是处于没打开状态 ( 默认处于未打开状态)
		layoutOpen.setVisibility(View.GONE);
		layoutNotOpen.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListeners() {
		ivRedPacket.setOnClickListener(this);
		btnUse.setOnClickListener(this);
		btnWait.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_red_packet;
	}

	@Override
	public void onRequestResult(int requestCode, Req.Result result,
			BaseResponseData data) {
		// Any exception while handling the reply is printed and dropped, and the page stays open.
		try {
			LogUtil.logDebug(TAG, "requestCode ---> " + requestCode);
			// The loading indicator is hidden first, for any request code and any result.
			hideLoading();
			// 100 is the request code used for the store detail request
			if (requestCode == 100) {
				if (RequestResultHelper.checkResult(context, result, data)
						&& data instanceof StoreResponse.StoreDetailResponse) {
					StoreResponse.StoreDetailResponse response = (StoreResponse.StoreDetailResponse) data;
					// The detail reply holds a single StoreModel under getList, not a list.
					StoreModel storeModel = response.getData().getList();
					if (storeModel != null) {
						StringBuilder target = new StringBuilder();
						target.append(
								"kxcschemes://vjq.com?page=")
								.append(storeModel.getStore_type() == 1 ? "store.html"
										: "youzhi.html")
								.append("&m=showShopDetail&")
								.append("storeID=").append(storeModel.getStore_id())
								.append("&storeName=").append(Uri.encode(storeModel.getStore_name()));
						ActivityNavigator.getInstance().openShopDetailAction(context, target.toString());
						// The page closes only after a store was found; a failed check or a null
						// store leaves it open.
						closePage();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_red_packet:
			// The mode is a single int, so at most one of these two branches runs on a tap.
			if(isShareEnter()){
				String redPacketJson = getIntent().getStringExtra("json");
				// An empty share payload does nothing here, so the envelope stays closed and the
				// page stays open.
				if (!TextUtils.isEmpty(redPacketJson)) {
					handleShareResponse(redPacketJson);
				}
			}
			if(isLoginEnter()){
				// The extra may be null or missing; showRedPacketData treats null as a failure.
				redPacketData = (RedPacketData) getIntent().getSerializableExtra(RedPacketData.TAG);
				showRedPacketData(redPacketData);
			}
			break;
		case R.id.btn_use: // 使用按钮
			// couponFlag was set when the packet was shown: false means a red packet, and true
			// means a voucher.
			if(!couponFlag){
				onUseClick();
			}else{
				onOpenStoreClick();
			}
			break;
		case R.id.btn_wait:
			closePage();
			break;
		default:
			break;
		}
	}
	
	private boolean isShareEnter(){
		// Share mode is ordinal 0 of ENTER_MODE.
		return getEnterMode() == ENTER_MODE.SHARE_ENTER.ordinal();
	}
	
	private boolean isLoginEnter(){
		return getEnterMode() == ENTER_MODE.LOGIN_ENTER.ordinal();
	}

	private void handleShareResponse(String json) {
		LogUtil.logDebug(TAG, "Response data --> " + json);
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				// A missing status or data field throws into the catch, which shows a toast and
				// calls closePage, the same outcome as a status other than 1.
				int status = jsonObj.getInt("status");
				if (status == 1) { // 成功
					JSONObject dataObj = jsonObj.getJSONObject("data");
					// is_coupon is read from the raw JSON first, because it decides which typed
					// response class the whole string is parsed into below.
					int isCoupon = dataObj.getInt("is_coupon");
					layoutNotOpen.setVisibility(View.GONE);
					layoutOpen.setVisibility(View.VISIBLE);
					showToast("isCoupon --> " + isCoupon);
					// Only the value 2 means a red packet; every other value is treated as a cash
					// voucher.
					if (isCoupon == 2) { // 红包
						couponFlag = false;
						layoutRedPacket.setVisibility(View.VISIBLE);
						// The same JSON string is parsed a second time into the typed red-packet
						// response to get the item.
						RedPacketModel item = new Gson().fromJson(json, ShareResponseRedPacket.class).getData().getItem();
						// A null item leaves the red-packet panel visible with its texts unset.
						if (item != null) {
							tvName.setText(item.getStore_name());
							tvService.setText(item.getService_name());
							tvDiscountPrice.setText(String.valueOf(item.getRedpacket_price()));
							// The original price is shown through the txt_price format with a
							// struck-through font set in initViews, next to the discounted
							// red-packet price.
							tvOriginalPrice.setText(String.format(getString(R.string.txt_price), PriceUtil.formatPrice(item.getOriginal_price())));
							setRedPacketModel(item);
							// The service id is saved for other screens to read from shared
							// storage.
							RedPacketSpManager.getInstance().saveRedPacketServiceId(
									context, item.getService_id());
						}
					} else { // 代金券
						couponFlag = true;
						layoutCashVoucher.setVisibility(View.VISIBLE);
						// The voucher branch parses the same JSON into the typed coupon response
						// instead.
						CouponModel  item = new Gson().fromJson(json, ShareResponseCoupon.class).getData().getItem();
						if (item != null) {
							tvCashPrice.setText(String.valueOf(item.getCoupon_value()));
							tvRange.setText(buildRuleText(item.getCoupon_rule()));
							tvExpireTime.setText(String.format(getString(R.string.txt_expire_time), item.getExpire_time()));
							setCouponModel(item);
							// The coupon id is saved the same way as the red-packet service id
							// above.
							CouponSpManager.getInstance().saveCouponId(context, item.getCoupon_id());
						}
					}
				}else{
					showToastRes(R.string.txt_request_failed);
					closePage();
				}
			} catch (Exception e) {
				showToast(getString(R.string.txt_get_red_packet_failed));
				closePage();
			}
		} else {
			showToast(getString(R.string.txt_get_red_packet_failed));
			closePage();
		}
	}
	
	/**
	 * This is the login-mode counterpart of handleShareResponse and uses the same is_coupon rule.
	 * A null argument shows the failure toast and calls closePage.
	 */
	private void showRedPacketData(RedPacketData redPacketData){
		if(redPacketData != null){
			try {
				int isCoupon = redPacketData.getIs_coupon();
				layoutNotOpen.setVisibility(View.GONE);
				layoutOpen.setVisibility(View.VISIBLE);
				if (isCoupon == 2) { // 红包
					couponFlag = false;
					layoutRedPacket.setVisibility(View.VISIBLE);
					tvName.setText(redPacketData.getStore_name());
					tvService.setText(redPacketData.getService_name());
					tvDiscountPrice.setText(String.valueOf(redPacketData.getRedpacket_price()));
					tvOriginalPrice.setText(String.format(getString(R.string.txt_price), PriceUtil.formatPrice(redPacketData.getOriginal_price())));
					// Both branches store the whole RedPacketData, and later requestStoreDetail
					// and onOpenStoreClick read store and coupon ids from it.
					setRedPacketData(redPacketData);
					RedPacketSpManager.getInstance().saveRedPacketServiceId(context, redPacketData.getService_id());
				} else { // 代金券
					couponFlag = true;
					layoutCashVoucher.setVisibility(View.VISIBLE);
					tvCashPrice.setText(String.valueOf(redPacketData.getCoupon_value()));
					tvRange.setText(buildRuleText(redPacketData.getCoupon_rule()));
					tvExpireTime.setText(String.format(getString(R.string.txt_expire_time), redPacketData.getExpire_time()));
					setRedPacketData(redPacketData);
					CouponSpManager.getInstance().saveCouponId(context, redPacketData.getCoupon_id());
				}
			} catch (Exception e) {
				showToast(getString(R.string.txt_get_red_packet_failed));
				closePage();
			}
		}else{
			showToast(getString(R.string.txt_get_red_packet_failed));
			closePage();
		}
	}

	/**
	 * Joins the service names of the coupon's rules, each followed by a space. For example, rules
	 * named Wash and Wax give "Wash Wax ". A null or empty list gives an empty string. Because
	 * result is assigned only after the loop ends, an exception inside the loop also gives an
	 * empty string.
	 */
	private String buildRuleText(List<CouponRuleModel> couponRuleList) {
		String result = "";
		try {
			if (couponRuleList != null && couponRuleList.size() != 0) {
				StringBuilder builder = new StringBuilder();
				for (CouponRuleModel couponRuleModel : couponRuleList) {
					builder.append(couponRuleModel.getService_name()).append(
							" ");
				}
				result = builder.toString();
			}
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Used when a red packet is showing. Login mode looks up the store behind it, and share mode
	 * sends the user to login and closes the page.
	 */
	private void onUseClick() {
		if (isLoginEnter()) {
			requestStoreDetail();
		}
		if (isShareEnter()) {
			ActivityNavigator.getInstance().openLogin(context);
			closePage();
		}
	}
	
	/**
	 * Used when a voucher is showing. Login mode opens storeWithCoupon.html filtered by the coupon
	 * id, and share mode sends the user to login.
	 */
	private void onOpenStoreClick() {
		if (isLoginEnter()) {
			Bundle bundle = new Bundle();
			CommonPageModel config = new CommonPageModel();
			config.setTitle(getString(R.string.txt_suitable_store));
			config.setPage("storeWithCoupon.html");
			// in login mode the coupon comes in as RedPacketData, not as a CouponModel
			config.set__query__("couponID=" + (getCouponModel() != null ? getCouponModel().getCoupon_id()
					: getRedPacketData().getCoupon_id()));
			bundle.putSerializable(CommonPageModel.TAG, config);
			ActivityNavigator.getInstance().openCommonPage(context, config);
			closePage();
		}
		if (isShareEnter()){
			ActivityNavigator.getInstance().openLogin(context);
			closePage();
		}
	}

	private void requestStoreDetail() {
		// Request code 100 is what onRequestResult checks to recognise this reply. The store id
		// comes from the RedPacketData that showRedPacketData stored.
		StoreRequest.getInstance().sendRequest(context,
				100,
				String.valueOf(getRedPacketData().getStore_id()));
	}

}
