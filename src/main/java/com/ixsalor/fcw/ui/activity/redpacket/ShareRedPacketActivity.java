/*
 * Shows a shared red packet or coupon that arrives as a serialized intent extra, first as an
 * unopened packet and then, after the packet image is tapped, as an opened card. For a red packet,
 * the use button asks StoreRequest for the store detail under request code 100, and
 * onRequestResult turns the reply into a store detail link and closes this page. For a coupon, the
 * use button opens the common page listing the stores that take it, then closes this page. The red
 * packet is checked before the coupon in both onClick and refreshView, so a red packet wins when
 * both extras are present.
 */
package com.ixsalor.fcw.ui.activity.redpacket;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.StoreRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.model.responsemodel.StoreResponse;
import com.ixsalor.fcw.model.viewmodel.CouponModel;
import com.ixsalor.fcw.model.viewmodel.CouponRuleModel;
import com.ixsalor.fcw.model.viewmodel.RedPacketModel;
import com.ixsalor.fcw.model.viewmodel.StoreModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.LogUtil;

import java.util.List;

/**
 * 分享的红包、优惠券页面。
 */

public class ShareRedPacketActivity extends BaseComponentActivity {
    private final static String TAG = ShareRedPacketActivity.class.getSimpleName();

    /**
     * 未打开的红包
     */
    private RelativeLayout layoutNotOpen;

    /**
     * 红包图片
     */
    private ImageView redPacketImage;

    /**
     * 已打开的红包或优惠券
     */
    private RelativeLayout layoutOpen;

    /**
     * 门店名字
     */
    private TextView storeNameText;

    /**
     * 门店服务
     */
    private TextView serviceNameText;

    /**
     * 优惠价
     */
    private TextView discountPriceText;

    /**
     * 原价
     */
    private TextView originalPriceText;

    /**
     * 现金券布局
     */
    private RelativeLayout cashVoucherLayout;

    /**
     * 红包布局
     */
    private RelativeLayout redPacketLayout;

    /**
     * 现金券价格
     */
    private TextView cashPriceText;

    /**
     * 现金券使用范围
     */
    private TextView rangeText;

    /**
     * 优惠券日期
     */
    private TextView expireTimeText;

    /**
     * 使用按钮
     */
    private Button useButton;

    /**
     * 先看看按钮
     */
    private Button waitButton;

    /**
     * 红包对象
     */
    private RedPacketModel redPacket;

    /**
     * 优惠券对象
     */
    private CouponModel coupon;

    /**
     * onClick, refreshView and the two jump helpers read the models through these accessors rather
     * than the fields.
     */
    public CouponModel getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponModel coupon) {
        this.coupon = coupon;
    }

    public RedPacketModel getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(RedPacketModel redPacket) {
        this.redPacket = redPacket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initViews();
        initListeners();

        // Either extra may be absent and leave its field null. They are read after the views and
        // listeners are set up, which is fine because nothing reads them until a click arrives.
        redPacket = (RedPacketModel) getIntent().getSerializableExtra(RedPacketModel.TAG);
        coupon = (CouponModel) getIntent().getSerializableExtra(CouponModel.TAG);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        this.redPacketImage = (ImageView) findViewById(R.id.iv_red_packet);

        this.layoutNotOpen = (RelativeLayout) findViewById(R.id.layout_not_open);
        this.layoutOpen = (RelativeLayout) findViewById(R.id.layout_open);

        this.storeNameText = (TextView) findViewById(R.id.tv_name);

        this.serviceNameText = (TextView) findViewById(R.id.tv_service);
        this.useButton = (Button) findViewById(R.id.btn_use);
        this.waitButton = (Button) findViewById(R.id.btn_wait);
        this.discountPriceText = (TextView) findViewById(R.id.tv_discount_price);
        this.originalPriceText = (TextView) findViewById(R.id.tv_original_price);
        // Strike-through is added to the existing paint flags of the original price text.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        this.cashVoucherLayout = (RelativeLayout) findViewById(R.id.layout_cashvoucher);
        this.redPacketLayout = (RelativeLayout) findViewById(R.id.layout_red_packet);
        this.cashPriceText = (TextView) findViewById(R.id.tv_cash_price);
        this.rangeText = (TextView) findViewById(R.id.tv_range);
        this.expireTimeText = (TextView) findViewById(R.id.tv_expire_time);

        //初始化
        layoutOpen.setVisibility(View.GONE);
        // Until the packet image is tapped, only the unopened layout is visible. refreshView then
        // swaps the two.
        layoutNotOpen.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListeners() {
        // All three views send their taps to this activity's onClick, which switches on the view
        // id.
        redPacketImage.setOnClickListener(this);
        useButton.setOnClickListener(this);
        waitButton.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData responseData) {
        // hideLoading runs for every reply, including failures and unknown request codes. Any
        // exception thrown while handling the reply, such as a null data object, is printed and
        // dropped.
        try {
            LogUtil.logDebug(TAG , "requestCode ---> " + requestCode);
            hideLoading();
            switch (requestCode) {
                case 100:
                    // The reply is used only when RequestResultHelper.checkResult accepts it and
                    // it is a store-detail response. Otherwise the page stays open.
                    if (RequestResultHelper.checkResult(context, result, responseData)) {
                        if (responseData instanceof StoreResponse.StoreDetailResponse) {
                            StoreModel store = ((StoreResponse.StoreDetailResponse) responseData).getData().getList();
                            if (store != null) {
                                // Store type 1 opens store.html and any other type opens
                                // youzhi.html. The store id is appended as it is and the name is encoded.
                                String url = "kxcschemes://vjq.com?page="
                                        + (store.getStore_type() == 1 ? "store.html" : "youzhi.html")
                                        + "&m=showShopDetail&storeID=" + store.getStore_id() + "&storeName=" + Uri.encode(store.getStore_name());
                                ActivityNavigator.getInstance().
                                        openShopDetailAction(context, url);
                                // closePage runs only after the detail page was opened; a missing
                                // store skips both.
                                closePage();
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_use:
                // The red packet is tested first, so a coupon is used only when there is no red
                // packet. If both are null, the tap does nothing.
                if (getRedPacket() != null) {
                    //调用门店详情，跳转到门店详情页面
                    requestStoreDetail();

                } else if (getCoupon() != null) {
                    //调用可用门店列表
                    jumpToCouponStores();
                }
                break;
            case R.id.iv_red_packet:
                // Opening the packet only changes which views are shown and sends no request.
                refreshView();
                break;
            case R.id.btn_wait:
                // The wait button closes the page without opening anything.
                closePage();
                break;
            default:
                break;
        }
    }

    //获取门店详情
    private void requestStoreDetail() {
        // Code 100 must match the case in onRequestResult that builds the store link. The caller
        // has already checked that the red packet is non-null.
        StoreRequest.getInstance().sendRequest(context, 100,
                String.valueOf(getRedPacket().getStore_id()));
    }

    //获取可用门店列表
    private void jumpToCouponStores() {
        Bundle args = new Bundle();
        // For coupon_id 7, the page is storeWithCoupon.html with the query "couponID=7", titled
        // with the suitable-store string.
        CommonPageModel commonPage = new CommonPageModel();
        commonPage.setTitle(getString(R.string.txt_suitable_store));
        commonPage.setPage("storeWithCoupon.html");
        commonPage.set__query__("couponID=" + getCoupon().getCoupon_id());
        args.putSerializable(CommonPageModel.TAG, commonPage);
        ActivityNavigator.getInstance().openCommonPage(context, commonPage);
        // This page closes right after the store list page is opened, so going back does not
        // return to it.
        closePage();
    }

    private void refreshView() {

        // Both branches below set only one inner layout visible. If neither model is present, the
        // opened layout is shown with no content filled in.
        layoutNotOpen.setVisibility(View.GONE);
        layoutOpen.setVisibility(View.VISIBLE);

        //已打开的红包或优惠券
        if (getRedPacket() != null) {
            //展示红包页面
            redPacketLayout.setVisibility(View.VISIBLE);
            RedPacketModel redPacket = getRedPacket();
            storeNameText.setText(redPacket.getStore_name());
            serviceNameText.setText(redPacket.getService_name());
            // The discount price is shown as the raw value, while the original price goes through
            // FormatUtil.formatNoDecimals and the txt_price format string.
            discountPriceText.setText(String.valueOf(redPacket.getRedpacket_price()));
            originalPriceText.setText(String.format
                    (getString(R.string.txt_price), FormatUtil.formatNoDecimals(redPacket.getOriginal_price())));
        } else if (getCoupon() != null) {

            cashVoucherLayout.setVisibility(View.VISIBLE);
            CouponModel coupon = getCoupon();
            cashPriceText.setText(String.valueOf(coupon.getCoupon_value()));
            // The range line lists the names of the services the coupon applies to.
            rangeText.setText(joinServiceNames(coupon.getCoupon_rule()));
            expireTimeText.setText(String.format(getString(R.string.txt_expire_time), coupon.getExpire_time()));
        }

    }

    //将可用服务用空格拼接成字符串
    private String joinServiceNames(List<CouponRuleModel> couponRules) {

        // The result stays empty when the list is null or empty, and also when any rule throws,
        // because str is assigned only after the loop finishes.
        String str = "";
        try {
            if (couponRules == null || couponRules.size() == 0) {
                str = "";
            } else {
                StringBuilder builder = new StringBuilder();
                // Each name is followed by a space, so rules named "Wash" and "Wax" give "Wash Wax
                // " with a trailing space.
                for (CouponRuleModel model : couponRules) {
                    builder.append(model.getService_name() + " ");
                }
                str = builder.toString();
            }
        } catch (Exception e) {
        }
        return str;
    }

}
