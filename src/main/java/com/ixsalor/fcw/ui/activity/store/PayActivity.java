/*
 * Checkout screen for a service order. It reads a MyPayModel from the launching intent and shows
 * its price lines. The user picks one of their cars in a paging carousel and a payment method in a
 * list, then submits the order. When the user is logged in, a car-list request and a coupon
 * request are sent at creation. Their replies, and the replies to method ids 104, 105, 106 and
 * 107, all arrive in onRequestResult and are routed by method id. payModel, selectedCar and
 * payType are shared between the display code, the coupon step and submitPayment, and each success
 * path goes through finishWithPaySuccess.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.business.broadcast.PayTypeFactory;
import com.ixsalor.fcw.business.facade.CarRequest;
import com.ixsalor.fcw.business.facade.ServiceRequest;
import com.ixsalor.fcw.business.facade.UserInfoRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.CouponResponse;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.model.responsemodel.StatusResponse;
import com.ixsalor.fcw.model.viewmodel.CouponModel;
import com.ixsalor.fcw.model.viewmodel.CouponRuleModel;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.model.viewmodel.MyPayModel;
import com.ixsalor.fcw.model.viewmodel.PayTypeModel;
import com.ixsalor.fcw.ui.activity.base.BasePayShareActivity;
import com.ixsalor.fcw.ui.activity.car.EditCarInfoActivity;
import com.ixsalor.fcw.ui.adapter.MaintainDetectCarAdapter;
import com.ixsalor.fcw.ui.adapter.PayTypeAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.widget.MListView;
import com.ixsalor.fcw.widget.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BasePayShareActivity implements MaintainDetectCarAdapter.OnCarClickListener {

    private static final String TAG = PayActivity.class.getSimpleName();
    /**
     * Below this many cars, a placeholder empty car is appended to the carousel so the user can
     * add another; with 2 cars the pager shows 3 pages, with 5 or more no placeholder is added.
     */
    private static final int MIN_CAR_COUNT = 5;

    private ScrollView scrollView;

    private AutoScrollViewPager viewPager;
    MaintainDetectCarAdapter carAdapter;
    private CirclePageIndicator indicator;

    /**
     * Car the payment is made for; set to the first carousel item whenever the list loads, and
     * still null for a logged-in user until the car-list reply arrives, which submitPayment
     * reports as a failed car lookup.
     */
    MyCarModel selectedCar;

    MListView payListView;
    PayTypeAdapter payAdapter;

    private TextView serviceNameView;
    private TextView servicePriceView;
    private TextView reducePriceView;
    private TextView totalPriceView;
    private Button payButton;
    /**
     * Order being paid; its type id picks the pay adapter, its prices feed the three price lines,
     * and showCoupon writes the chosen coupon id into it for submitPayment.
     */
    private MyPayModel payModel;

    private LinearLayout couponLayout;
    private TextView couponNameView;
    private TextView couponPriceView;
    private TextView couponRangeView;
    private TextView couponExpireView;

    /**
     * Last chosen payment type; submitPayment overwrites it with the first selected entry in
     * payAdapter and keeps the earlier value, starting at 1, when none is selected; 2 is checked
     * with isWeixinPaySupported and 3 goes through the confirm dialog.
     */
    int payType = 1;
    /**
     * Method id of the car-list request, matched in onRequestResult.
     */
    private static final int REQUEST_CAR_LIST = 100;

    /**
     * payModel must be read before initData, which branches on its type id, and initData must run
     * before initViews, which binds the adapters it creates. A logged-out user gets a single
     * placeholder car so the carousel has a page and selectedCar is not null; tapping it opens the
     * login screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payModel = (MyPayModel) getIntent().getSerializableExtra(MyPayModel.TAG);
        initData();
        initViews();
        initListeners();

        if (!UserInfoStore.getInstance().isLoggedIn()) {
            List<MyCarModel> carList = new ArrayList<MyCarModel>();
            MyCarModel car = new MyCarModel();
            car.setIsEmpty(true);
            carList.add(car);

            carAdapter.addItems(carList);
            indicator.notifyDataSetChanged();
            indicator.setViewPager(viewPager);
            selectedCar = carList.get(0);
            viewPager.setCurrentItem(0, true);
        }

        showPayInfo();
        // Both requests send nothing when logged out, so a logged-out user sees only the base
        // prices; replies arrive later in onRequestResult.
        requestCoupons();

        requestCarList();

        // 增加通知
        IntentFilter filter = new IntentFilter();
        filter.addAction("login.refresh");
        filter.addAction("refresh_car");
        filter.addAction("finish.activity");
        registerReceiverWithFilter(new PayActionReceiver(this), filter);

        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Type id 1 gets the extended set of payment methods from PayTypeFactory, every other type id
     * the standard set.
     */
    @Override
    protected void initData() {
        carAdapter = new MaintainDetectCarAdapter(this);
        carAdapter.setOnCarClickListener(this);

        if (payModel.getTypeId() == 1) {
            payAdapter = PayTypeFactory.createExtendedPaymentAdapter(this);
        } else {
            payAdapter = PayTypeFactory.createPaymentAdapter(this);
        }

    }

    @Override
    protected void initViews() {
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(carAdapter);

        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setSnap(true);
        indicator.setFillColor(resources.getColor(R.color.blue_4798d6));
        indicator.setStrokeColor(resources.getColor(R.color.gray_99));
        indicator.setPageColor(resources.getColor(R.color.gray_99));

        payListView = (MListView) findViewById(R.id.lv_pay);
        payListView.setAdapter(payAdapter);

        serviceNameView = (TextView) findViewById(R.id.tv_service_name);
        servicePriceView = (TextView) findViewById(R.id.tv_service_price);
        reducePriceView = (TextView) findViewById(R.id.tv_reduce_price);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        payButton = (Button) findViewById(R.id.btn_pay);

        couponLayout = (LinearLayout) findViewById(R.id.layout_coupon);
        couponNameView = (TextView) findViewById(R.id.tv_name);
        couponPriceView = (TextView) findViewById(R.id.tv_price);
        couponRangeView = (TextView) findViewById(R.id.tv_range);
        couponExpireView = (TextView) findViewById(R.id.tv_expire_time);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    @Override
    protected void initListeners() {
        payButton.setOnClickListener(this);
        indicator.setOnPageChangeListener(new PayPageChangeListener(this));
        payListView.setOnItemClickListener(new PayTypeClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Each branch first passes the reply through RequestResultHelper.checkResult and then checks
     * the data type, so a failed or mismatched reply is ignored; any exception thrown while
     * handling, such as from a null nested list or coupon range, is caught and only printed.
     */
    @Override
    public void onRequestResult(int methodId, Req.Result result, BaseResponseData data) {
        try {
            if (methodId == REQUEST_CAR_LIST) {
                if (RequestResultHelper.checkResult(context, result, data)) {
                    if (data instanceof MyCarResponse.MyCarData) {
                        // Clearing first makes a reload replace the cars rather than append; a
                        // null list leaves the carousel empty and selectedCar unchanged.
                        carAdapter.clear();
                        List<MyCarModel> carList = ((MyCarResponse.MyCarData) data).getData().getList();
                        if (carList == null) {
                            indicator.notifyDataSetChanged();
                            indicator.setViewPager(viewPager);
                        } else {
                            // The placeholder is appended to the response list itself; an empty
                            // list becomes one placeholder, which then becomes selectedCar.
                            if (carList.size() < MIN_CAR_COUNT) {
                                MyCarModel car = new MyCarModel();
                                car.setIsEmpty(true);
                                carList.add(car);
                            }

                            carAdapter.addItems(carList);
                            indicator.notifyDataSetChanged();
                            indicator.setViewPager(viewPager);
                            // Selection resets to the first page on every load.
                            selectedCar = carList.get(0);
                            viewPager.setCurrentItem(0, true);
                        }
                    }
                }
            } else if (methodId == 104) {
                // Ids 104 and 105 hand their prepared order data to the inherited payByAlipay and
                // payByWeixin helpers.
                if (RequestResultHelper.checkResult(context, result, data)) {
                    if (data instanceof PayResponse.Alipay) {
                        payByAlipay(((PayResponse.Alipay) data).getData());
                    }
                }
            } else if (methodId == 105) {
                if (RequestResultHelper.checkResult(context, result, data)) {
                    if (data instanceof PayResponse.WXPay) {
                        payByWeixin(((PayResponse.WXPay) data).getData());
                    }
                }
            } else if (methodId == 107) {
                if (RequestResultHelper.checkResult(context, result, data)) {
                    if (data instanceof PayResponse.UnionPay) {
                        String url = ((PayResponse.UnionPay) data).getData().getHtml();
                        // An empty html value opens nothing and shows no message.
                        if (!TextUtils.isEmpty(url)) {
                            ActivityNavigator.getInstance().openUnionPay(context, url);
                        }
                    }
                }
            } else if (methodId == 106) {
                if (RequestResultHelper.checkResult(context, result, data)) {
                    if (data instanceof StatusResponse) {
                        StatusResponse.StatusData status = ((StatusResponse) data).getData();
                        // A missing status body returns without any message; only status 1 counts
                        // as paid, and every other value shows the failure toast.
                        if (status == null) {
                            return;
                        }

                        if (status.getStatus() == 1) {
                            finishWithPaySuccess();
                        } else {// 订单支付失败
                            showToastRes(R.string.txt_pay_fail);
                        }
                    }
                }
            } else if (methodId == 206) {
                if (RequestResultHelper.checkResult(context, result, data)) {
                    if (data instanceof CouponResponse) {
                        List<CouponModel> voucherList = ((CouponResponse) data).getData().getList();
                        if (voucherList != null) {
                            List<CouponModel> list = new ArrayList<CouponModel>();
                            // Only coupon_type 1 is considered; for each, the rule service names
                            // are joined with a trailing space into the range text shown by
                            // showCoupon, e.g. rules A and B give "A B ".
                            for (CouponModel voucher : voucherList) {
                                if (voucher.getCoupon_type() == 1) {
                                    StringBuilder range = new StringBuilder();
                                    for (CouponRuleModel rule : voucher.getCoupon_rule()) {
                                        range.append(rule.getService_name()).append(" ");
                                    }
                                    voucher.setRange(range.toString());

                                    // The range string is split into whole ids, so type id 1
                                    // does not match a range of "12".
                                    if (rangeContainsId(voucher.getService_range(), String.valueOf(payModel.getTypeId()))) {
                                        voucher.setSuitable(true);
                                        list.add(voucher);
                                    }
                                }
                            }

                            // The filtered list is serialized once for the debug log and for the
                            // coupon-layout click listener; when nothing matches, the coupon
                            // layout's visibility and click handler are left as they were.
                            String json = new Gson().toJson(list);
                            LogUtil.logDebug(TAG, " voucherList ----> " + json);
                            if (list.size() != 0) {
                                // The first matching coupon is applied automatically.
                                showCoupon(list.get(0));
                                couponLayout.setOnClickListener(new PayButtonClickListener(this, json));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits range on runs of non-digits and compares each piece as a whole string, e.g. "3,12;7"
     * gives 3, 12 and 7, so id 12 matches but 1 does not. A range starting with a non-digit yields
     * an empty first piece that never equals a numeric id, and a null range throws.
     */
    private static boolean rangeContainsId(String range, String id) {
        for (String part : range.split("\\D+")) {
            if (part.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Request code 100 with RESULT_OK and data shows the CouponModel returned under
     * CouponModel.TAG; a missing extra makes showCoupon do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 && data != null) {
                CouponModel coupon = (CouponModel) data.getSerializableExtra(CouponModel.TAG);
                showCoupon(coupon);
            }
        }
    }

    /**
     * Writes the coupon id into payModel so submitPayment sends it, shows the coupon box, and
     * recomputes the price lines with the coupon value as an extra reduction: original 50, price
     * 40 and coupon 5 show amounts of 50, 15 and 35. A null coupon changes nothing.
     */
    private void showCoupon(CouponModel coupon) {
        if (coupon != null) {
            payModel.setCouponId(coupon.getCoupon_id());
            couponLayout.setVisibility(View.VISIBLE);
            couponNameView.setText(getString(R.string.txt_voucher));

            String expireTime = coupon.getExpire_time();
            // Expiry and range lines are only overwritten when non-empty, so an earlier coupon's
            // text can remain.
            if (!TextUtils.isEmpty(expireTime)) {
                couponExpireView.setText(String.format(getString(R.string.txt_expire_time), expireTime));
            }

            String range = coupon.getRange();
            if (!TextUtils.isEmpty(range)) {
                couponRangeView.setText(getString(R.string.txt_suitable) + range);
            }
            couponPriceView.setText(FormatUtil.formatNoDecimals(coupon.getCoupon_value()));
            if (payModel != null) {
                servicePriceView.setText(String.format(getString(R.string.txt_price), FormatUtil.formatFloatOneDecimal(payModel.getOriginal())));
                reducePriceView.setText(String.format(getString(R.string.txt_reduce_price), FormatUtil.formatFloatOneDecimal(payModel.getOriginal() - payModel.getPrice() + coupon.getCoupon_value())));
                totalPriceView.setText(String.format(getString(R.string.txt_price), FormatUtil.formatFloatOneDecimal(payModel.getPrice() - coupon.getCoupon_value())));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the car-list request under REQUEST_CAR_LIST only when logged in; the reply fills the
     * carousel in onRequestResult.
     */
    final void requestCarList() {
        if (UserInfoStore.getInstance().isLoggedIn()) {
            CarRequest.getInstance().sendRequest(this, REQUEST_CAR_LIST, UserInfoStore.getInstance().getUserId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                submitPayment();
                break;

            default:
                break;
        }
    }

    /**
     * The placeholder car leads to adding a car, or to login first when logged out; a real car
     * opens its edit screen with the model. Tapping does not change selectedCar here.
     */
    @Override
    public void onCarClick(MyCarModel car) {
        if (car != null) {
            if (car.isEmpty()) {
                if (UserInfoStore.getInstance().isLoggedIn()) {
                    ActivityNavigator.getInstance().openEditCarInfo(context, EditCarInfoActivity.ENTER_MODE.ADD_ENTER);
                } else {
                    ActivityNavigator.getInstance().openLogin(context);
                }
            } else {
                ActivityNavigator.getInstance().openEditCarInfoWithModel(context, EditCarInfoActivity.ENTER_MODE.MY_CARS_LIST_ENTER, car);
            }
        }
    }

    /**
     * Shows the title, service name and undiscounted price lines; the reduction is original minus
     * price, e.g. original 60 and price 45 give 15. When getIsCode is not 1, the name is followed
     * by the getZuo value in parentheses.
     */
    private void showPayInfo() {
        if (payModel != null) {

            if (!TextUtils.isEmpty(payModel.getTitle())) {
                setPageTitle(payModel.getTitle());
            }

            if (!TextUtils.isEmpty(payModel.getServiceName())) {
                int isCode = payModel.getIsCode();
                if (isCode == 1) {
                    serviceNameView.setText(payModel.getServiceName());
                } else {
                    serviceNameView.setText(payModel.getServiceName() + "(" + payModel.getZuo() + "座)");
                }
            }
            servicePriceView.setText(String.format(getString(R.string.txt_price), FormatUtil.formatFloatOneDecimal(payModel.getOriginal())));
            reducePriceView.setText(String.format(getString(R.string.txt_reduce_price), FormatUtil.formatFloatOneDecimal(payModel.getOriginal() - payModel.getPrice())));
            totalPriceView.setText(String.format(getString(R.string.txt_price), FormatUtil.formatFloatOneDecimal(payModel.getPrice())));
        }
    }

    /**
     * Sends the coupon request under id 206 only when logged in.
     */
    final void requestCoupons() {
        if (UserInfoStore.getInstance().isLoggedIn()) {
            UserInfoRequest.getInstance().requestCoupons(context, 206, UserInfoStore.getInstance().getUserId());
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops: login, payModel, a
     * loaded car, a real car rather than the placeholder, and a seat match between getZuo and the
     * car's seating id.
     */
    private void submitPayment() {
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            ActivityNavigator.getInstance().openLogin(context);
            return;
        }

        if (payModel == null) {
            return;
        }

        if (selectedCar == null) {
            showToast((CharSequence) getString(R.string.txt_get_car_info_failed));
        } else if (selectedCar.isEmpty()) {
            // A count of 1 means the placeholder is the only page, so the user has no car yet.
            if (carAdapter.getCount() == 1) {
                showToast((CharSequence) getString(R.string.txt_add_car_first));
            } else {
                showToast((CharSequence) getString(R.string.txt_choose_car_first));
            }
        } else if (payModel.getZuo() == 5 && selectedCar.getSeating_id() != 100) {
            showToast((CharSequence) getString(R.string.txt_car_seat_not_match));
        } else if (payModel.getZuo() == 7 && selectedCar.getSeating_id() != 101) {
            showToast((CharSequence) getString(R.string.txt_car_seat_not_match));
        } else {
            final String userId = UserInfoStore.getInstance().getUserId();
            final String storeId = String.valueOf(payModel.getStoreId());
            final String serviceId = String.valueOf(payModel.getServiceId());
            // Non-positive code and coupon ids are sent as empty strings.
            final String codeId = payModel.getIsCode() > 0 ? String.valueOf(payModel.getIsCode()) : "";
            final String couponId = payModel.getCouponId() > 0 ? String.valueOf(payModel.getCouponId()) : "";
            final String carId = String.valueOf(selectedCar.getCar_area_id());
            final String carLicence = selectedCar.getCar_number();
            final String seatNumber = String.valueOf(payModel.getZuo());

            for (PayTypeModel type : payAdapter.getItems()) {
                if (type.isSelected()) {
                    payType = type.getPayType();
                    break;
                }
            }

            if (payType == 2 && !isWeixinPaySupported()) {
                showToastRes(R.string.txt_wx_version_not_support);
                return;
            }

            // getIsCode 1 uses the request form without the trailing argument. Otherwise type 3
            // first shows a confirm dialog whose PayPasswordCallback holds all order values, and
            // other types send with an empty trailing argument.
            if (payModel.getIsCode() == 1) {
                ServiceRequest.getInstance().sendPayRequest(context, userId, payType, storeId, serviceId, couponId, codeId, carLicence, carId, seatNumber);
            } else {
                if (payType == 3) {
                    DialogUtils.showConfirmDialog(context, R.string.txt_cancel, R.string.txt_confirm, new PayPasswordCallback(this, userId, storeId, serviceId, couponId, codeId, carLicence, carId, seatNumber));
                } else {
                    ServiceRequest.getInstance().sendPayRequest(context, userId, payType, storeId, serviceId, couponId, codeId, carLicence, carId, seatNumber, "");
                }
            }
        }
    }

    /**
     * Success flow: broadcast the finish action, open the success screen, then call closePage.
     */
    private void finishWithPaySuccess() {
        // 跳转到支付成功的Activity
        BroadcastSender.getInstance().sendFinishActivity(context);
        ActivityNavigator.getInstance().openPaySuccess(context);
        closePage();
    }

    /**
     * Share success also counts as paid: a toast, then the same success flow.
     */
    @Override
    public void onShareSucceeded() {
        showToast((CharSequence) getString(R.string.txt_pay_success));
        finishWithPaySuccess();
    }

    @Override
    public void onPrepayFailed() {
    }

    /**
     * Preparation and pay success both end in the success flow; the failure callbacks leave the
     * screen open with no message.
     */
    @Override
    public void onPayPrepared() {
        finishWithPaySuccess();
    }

    @Override
    public void onPayStartFailed() {
    }

    @Override
    public void onPaySucceeded() {
        finishWithPaySuccess();
    }

    @Override
    public void onPayFailed() {
    }

}
