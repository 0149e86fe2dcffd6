/*
 * Builds Intents that open the app's screens and packs each screen's inputs into a Bundle under
 * keys the target activity reads back. One shared instance comes from getInstance. Screens that
 * need a signed-in user ask UserInfoStore first; if no one is signed in, they open LoginActivity
 * with an int code under EXTRA_NEXT_ACTIVITY, and resumeAfterLogin later maps that code back to
 * the screen that was asked for. Enum modes travel as ordinals, model objects as Serializable or
 * Parcelable extras, and some screens get raw JSON strings instead. Methods that take a
 * requestCode start the target for a result, which arrives in the caller's onActivityResult.
 */
package com.ixsalor.fcw.business.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.model.responsemodel.MaintainProductListResponse;
import com.ixsalor.fcw.model.viewmodel.BrandModel;
import com.ixsalor.fcw.model.viewmodel.CouponModel;
import com.ixsalor.fcw.model.viewmodel.EngineerModel;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.model.viewmodel.MaintainModel;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.model.viewmodel.MyPayModel;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.model.viewmodel.RedPacketData;
import com.ixsalor.fcw.model.viewmodel.RedPacketModel;
import com.ixsalor.fcw.model.viewmodel.RequirementModel;
import com.ixsalor.fcw.model.viewmodel.StoreModel;
import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;
import com.ixsalor.fcw.model.viewmodel.ViolationRecordModel;
import com.ixsalor.fcw.ui.activity.CommonCordovaActivity;
import com.ixsalor.fcw.ui.activity.GuideActivity;
import com.ixsalor.fcw.ui.activity.LoginActivity;
import com.ixsalor.fcw.ui.activity.MainActivity;
import com.ixsalor.fcw.ui.activity.car.CarCommonSenseActivity;
import com.ixsalor.fcw.ui.activity.car.EditCarInfoActivity;
import com.ixsalor.fcw.ui.activity.car.FillInInfoActivity;
import com.ixsalor.fcw.ui.activity.car.MyCarsActivity;
import com.ixsalor.fcw.ui.activity.common.CommonWebViewActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainDetectActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainDetectResultActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainEngineerSelectActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainOrderConfirmActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainOrderDetailActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainOrderStatusActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainProductBrandSelectActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainProductDetailActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainProductListActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainProductReplaceActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainRecommendActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainRequirementDetailActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainRequirementDetailStoreActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainRequirementPayActivity;
import com.ixsalor.fcw.ui.activity.maintain.MaintainRequirementsActivity;
import com.ixsalor.fcw.ui.activity.maintain.QuotedPriceNoticeActivity;
import com.ixsalor.fcw.ui.activity.maintain.SelectPositionActivity;
import com.ixsalor.fcw.ui.activity.maintain.StoreQuotedPriceActivity;
import com.ixsalor.fcw.ui.activity.mine.AboutUsActivity;
import com.ixsalor.fcw.ui.activity.mine.MineNoticeActivity;
import com.ixsalor.fcw.ui.activity.mine.ModifyNickNameActivity;
import com.ixsalor.fcw.ui.activity.mine.SettingActivity;
import com.ixsalor.fcw.ui.activity.mine.UserInfoActivity;
import com.ixsalor.fcw.ui.activity.order.CommentServiceActivity;
import com.ixsalor.fcw.ui.activity.order.CommentServiceMaintainActivity;
import com.ixsalor.fcw.ui.activity.order.CommentSuccessActivity;
import com.ixsalor.fcw.ui.activity.order.LotteryActivity;
import com.ixsalor.fcw.ui.activity.order.MyOrderDetailActivity;
import com.ixsalor.fcw.ui.activity.order.MyOrdersActivity;
import com.ixsalor.fcw.ui.activity.order.TradeCompletedActivity;
import com.ixsalor.fcw.ui.activity.other.CouponActivity;
import com.ixsalor.fcw.ui.activity.other.UnionPayActivity;
import com.ixsalor.fcw.ui.activity.redpacket.MyRedPacketActivity;
import com.ixsalor.fcw.ui.activity.redpacket.RedPacketActivity;
import com.ixsalor.fcw.ui.activity.redpacket.ShareRedPacketActivity;
import com.ixsalor.fcw.ui.activity.store.PayActivity;
import com.ixsalor.fcw.ui.activity.store.PaySuccessActivity;
import com.ixsalor.fcw.ui.activity.store.RoutePlanActivity;
import com.ixsalor.fcw.ui.activity.store.StoreGalleryActivity;
import com.ixsalor.fcw.ui.activity.store.StoreMapActivity;
import com.ixsalor.fcw.ui.activity.store.StoreSearchActivity;
import com.ixsalor.fcw.ui.activity.violation.ViolationHandleActivity;
import com.ixsalor.fcw.ui.activity.violation.ViolationMyCarsActivity;
import com.ixsalor.fcw.ui.activity.violation.ViolationOrderConfirmActivity;
import com.ixsalor.fcw.ui.activity.violation.ViolationOrderDetailActivity;
import com.ixsalor.fcw.ui.activity.violation.ViolationRecordActivity;
import com.ixsalor.fcw.ui.activity.violation.ViolationRecordDetailActivity;

public class ActivityNavigator {
    /**
     * Bundle key for the int code that tells LoginActivity which screen to reopen after sign-in.
     * openLoginWithNextActivity writes it and resumeAfterLogin interprets it.
     */
    public static final String EXTRA_NEXT_ACTIVITY = "NEXT_ACTIVITY";
    /**
     * Bundle key for a raw JSON string. The violation order confirm, red packet, coupon and
     * UnionPay screens all use it, and each parses its own content.
     */
    public static final String EXTRA_JSON = "json";
    /**
     * Bundle key for an enum mode stored as its ordinal. Receivers must turn the int back into a
     * constant of the same enum, so reordering that enum's constants changes what a given int
     * means.
     */
    public static final String EXTRA_ENTER_MODE = "ENTER_MODE";
    /**
     * Bundle key for the image URLs given to StoreGalleryActivity. They are passed as one String,
     * not as a list.
     */
    public static final String EXTRA_IMG_URLS = "img_urls";

    /**
     * This next-activity code matches no case in resumeAfterLogin, so a login started with it
     * opens nothing afterwards.
     */
    public static final int REQUEST_CODE_NONE = -1;
    public static final int REQUEST_CODE_LOGIN = 101;

    /**
     * Codes naming the screen to reopen once login succeeds. Each value needs a matching case in
     * resumeAfterLogin, or the user is left on no particular screen after signing in.
     */
    public static class RequestCodes {
        public static final int REQUEST_CODE_MY_CARS = 100;
        public static final int REQUEST_CODE_USER_INFO = 101;
    }

    /**
     * The constructor is private, so the only instance comes from getInstance.
     */
    private ActivityNavigator() {
    }

    /**
     * Created on the first getInstance call and then reused. The class has no instance fields, so
     * every caller gets the same behaviour whichever instance it holds.
     */
    private static ActivityNavigator instance;

    /**
     * Lazily creates the instance on first use and returns the same reference on every later call.
     */
    public static ActivityNavigator getInstance() {
        if (instance == null)
            instance = new ActivityNavigator();
        return instance;
    }

    /**
     * Asks the UserInfoStore singleton on every call, so the answer reflects the stored login
     * state at that moment rather than a value cached here.
     */
    public boolean isLoggedIn() {
        return UserInfoStore.getInstance().isLoggedIn();
    }

    /**
     * Passes title and url under the literal keys "title" and "url", which CommonWebViewActivity
     * must read with the same strings. Neither value is checked for null or empty before the
     * activity starts.
     */
    public void openWebView(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);

        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * When a user is signed in, this opens the profile directly. Otherwise it opens login tagged
     * with REQUEST_CODE_USER_INFO, so resumeAfterLogin can return here after sign-in.
     */
    public void openUserInfoOrLogin(Context context) {
        if (this.isLoggedIn())
            context.startActivity(new Intent(context, UserInfoActivity.class));
        else {
            openLoginWithNextActivity(context, RequestCodes.REQUEST_CODE_USER_INFO);
        }
    }

    public void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Uses the same login gate as openUserInfoOrLogin, but for the car list, tagged with
     * REQUEST_CODE_MY_CARS (100).
     */
    public void openMyCarsOrLogin(Context context) {
        if (this.isLoggedIn())
            context.startActivity(new Intent(context, MyCarsActivity.class));
        else {
            openLoginWithNextActivity(context, RequestCodes.REQUEST_CODE_MY_CARS);
        }
    }

    /**
     * Opens login with REQUEST_CODE_NONE (-1). After sign-in, resumeAfterLogin matches no case in
     * its switch and opens nothing further.
     */
    public void openLogin(Context context) {
        openLoginWithNextActivity(context, REQUEST_CODE_NONE);
    }

    /**
     * The int travels under EXTRA_NEXT_ACTIVITY. LoginActivity is expected to pass it to
     * resumeAfterLogin once login succeeds.
     */
    public void openLoginWithNextActivity(Context context, int nextActivity) {
        Intent intent = new Intent(context, LoginActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_NEXT_ACTIVITY, nextActivity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Routes back through the gated openers instead of starting activities directly, so login
     * state is checked a second time. If it is still false, login reopens with the same code. For
     * example, code 100 with a stored login opens MyCarsActivity, while -1 or any unlisted value
     * does nothing.
     */
    public void resumeAfterLogin(Context context, int nextActivity) {
        switch (nextActivity) {
            case RequestCodes.REQUEST_CODE_MY_CARS:
                this.openMyCarsOrLogin(context);
                break;
            case RequestCodes.REQUEST_CODE_USER_INFO:
                this.openUserInfoOrLogin(context);
                break;
        }
    }


    public void openAboutUs(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    public void openModifyNickName(Context context) {
        context.startActivity(new Intent(context, ModifyNickNameActivity.class));
    }

    /**
     * Delegates with a null model, so MyCarModel.TAG is left out of the extras. The editor can
     * recognise this case by the key being absent.
     */
    public void openEditCarInfo(Context context, EditCarInfoActivity.ENTER_MODE mode) {
        this.openEditCarInfoWithModel(context, mode, null);
    }

    public void openEditCarInfoWithModel(Context context, EditCarInfoActivity.ENTER_MODE mode, MyCarModel model) {
        Intent intent = new Intent(context, EditCarInfoActivity.class);

        Bundle bundle = new Bundle();
        // The enum is sent as its ordinal. A null mode throws NullPointerException here, before
        // any activity is started.
        bundle.putInt(EXTRA_ENTER_MODE, mode.ordinal());
        // Skipping the put leaves the key absent rather than mapped to null.
        if (model != null)
            bundle.putSerializable(MyCarModel.TAG, model);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Builds the same extras as openEditCarInfoWithModel but starts the editor for a result. The
     * context must be an Activity, because the cast otherwise throws ClassCastException. The
     * result reaches that Activity's onActivityResult together with requestCode.
     */
    public void openEditCarInfoForResult(Context context, EditCarInfoActivity.ENTER_MODE mode, MyCarModel model, int requestCode) {
        Intent intent = new Intent(context, EditCarInfoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ENTER_MODE, mode.ordinal());
        if (model != null)
            bundle.putSerializable(MyCarModel.TAG, model);
        intent.putExtras(bundle);

        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The car model is stored under MyCarModel.TAG with no null check, so a null model becomes a
     * null entry under that key.
     */
    public void openViolationRecord(Context context, MyCarModel model) {
        Intent intent = new Intent(context, ViolationRecordActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(MyCarModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Uses the literal key "IllegalModel" instead of a TAG constant, so the detail activity must
     * read that exact string.
     */
    public void openViolationRecordDetail(Context context, IllegalModel model) {
        Intent intent = new Intent(context, ViolationRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IllegalModel", model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Shares ViolationOrderConfirmActivity with openViolationOrderConfirmWithRecord. This variant
     * sends a car model plus optional JSON, the other sends a ViolationRecordModel, and the mode
     * ordinal lets the activity know which extras to expect.
     */
    public void openViolationOrderConfirm(Context context, ViolationOrderConfirmActivity.ENTER_MODE mode, MyCarModel model, String json) {
        Intent intent = new Intent(context, ViolationOrderConfirmActivity.class);

        Bundle bundle = new Bundle();

        bundle.putInt(EXTRA_ENTER_MODE, mode.ordinal());
        bundle.putSerializable(MyCarModel.TAG, model);
        // TextUtils.isEmpty returns true for both null and "", so in either case no EXTRA_JSON key
        // is written.
        if (!TextUtils.isEmpty(json))
            bundle.putString(EXTRA_JSON, json);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends only the mode and a ViolationRecordModel, with no MyCarModel.TAG and no EXTRA_JSON
     * entry.
     */
    public void openViolationOrderConfirmWithRecord(Context context, ViolationOrderConfirmActivity.ENTER_MODE mode, ViolationRecordModel model) {
        Intent intent = new Intent(context, ViolationOrderConfirmActivity.class);

        Bundle bundle = new Bundle();

        bundle.putInt(EXTRA_ENTER_MODE, mode.ordinal());
        bundle.putSerializable(ViolationRecordModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openViolationMyCars(Context context) {
        context.startActivity(new Intent(context, ViolationMyCarsActivity.class));
    }

    public void openViolationHandle(Context context) {
        context.startActivity(new Intent(context, ViolationHandleActivity.class));
    }

    /**
     * Puts the record under ViolationRecordModel.TAG, the same key
     * openViolationOrderConfirmWithRecord uses, so both screens read it the same way.
     */
    public void openViolationOrderDetail(Context context, ViolationRecordModel model) {
        Intent intent = new Intent(context, ViolationOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ViolationRecordModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openRoutePlan(Context context, StoreModel model) {
        Intent intent = new Intent(context, RoutePlanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StoreModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The whole URL string is passed through unsplit. Any splitting into separate images happens
     * in StoreGalleryActivity.
     */
    public void openStoreGallery(Context context, String imgUrls) {
        Intent intent = new Intent(context, StoreGalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_IMG_URLS, imgUrls);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * The page description is passed as a Serializable CommonPageModel, which
     * CommonCordovaActivity reads under CommonPageModel.TAG.
     */
    public void openCommonPage(Context context, CommonPageModel model) {
        Intent intent = new Intent(context, CommonCordovaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CommonPageModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * There are two ways into RedPacketActivity. This one passes JSON under EXTRA_JSON, and
     * openRedPacket passes a RedPacketData under RedPacketData.TAG. Unlike
     * openViolationOrderConfirm, this method stores the JSON even when it is null or empty.
     */
    public void openRedPacketWithJson(Context context, RedPacketActivity.ENTER_MODE mode, String json) {
        Intent intent = new Intent(context, RedPacketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ENTER_MODE, mode.ordinal());
        bundle.putString(EXTRA_JSON, json);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends the same mode ordinal as openRedPacketWithJson, so the activity has to check whether
     * it received the JSON key or RedPacketData.TAG.
     */
    public void openRedPacket(Context context, RedPacketActivity.ENTER_MODE mode, RedPacketData data) {
        Intent intent = new Intent(context, RedPacketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ENTER_MODE, mode.ordinal());
        bundle.putSerializable(RedPacketData.TAG, data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Coupon sharing and red packet sharing both open ShareRedPacketActivity. The two methods
     * differ only in the key and type of the extra, CouponModel.TAG or RedPacketModel.TAG, so the
     * activity must check which one is present.
     */
    public void openShareCoupon(Context context, CouponModel model) {
        Intent intent = new Intent(context, ShareRedPacketActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(CouponModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openShareRedPacket(Context context, RedPacketModel model) {
        Intent intent = new Intent(context, ShareRedPacketActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(RedPacketModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openMyRedPackets(Context context) {
        context.startActivity(new Intent(context, MyRedPacketActivity.class));
    }

    /**
     * Sends no tab extra, so MyOrdersActivity uses whatever default it applies when
     * EXTRA_TAB_INDEX is absent.
     */
    public void openMyOrders(Context context) {
        context.startActivity(new Intent(context, MyOrdersActivity.class));
    }

    /**
     * The tab index goes under MyOrdersActivity.EXTRA_TAB_INDEX. Its valid range is set by that activity.
     */
    public void openMyOrdersWithTab(Context context, int tab) {
        Intent intent = new Intent(context, MyOrdersActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt(MyOrdersActivity.EXTRA_TAB_INDEX, tab);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The detail screen, trade completion, both comment forms and the lottery all receive the same
     * OrderModel under OrderModel.TAG, so a change to how that model is serialized affects every
     * one of them.
     */
    public void openMyOrderDetail(Context context, OrderModel model) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openTradeCompleted(Context context, OrderModel model) {
        Intent intent = new Intent(context, TradeCompletedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openCommentService(Context context, OrderModel model) {
        Intent intent = new Intent(context, CommentServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openCommentServiceMaintain(Context context, OrderModel model) {
        Intent intent = new Intent(context, CommentServiceMaintainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openCommentSuccess(Context context) {
        context.startActivity(new Intent(context, CommentSuccessActivity.class));
    }

    public void openStoreMap(Context context) {
        context.startActivity(new Intent(context, StoreMapActivity.class));
    }

    public void openStoreSearch(Context context) {
        context.startActivity(new Intent(context, StoreSearchActivity.class));
    }

    public void openMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public void openGuide(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }


    /**
     * Builds an implicit intent with no target class. Android picks an activity whose intent
     * filter declares the action "com.ixsalor.action.shopdetail" and accepts the data; if nothing
     * matches, startActivity throws ActivityNotFoundException.
     */
    public void openShopDetailAction(Context context, String uri) {
        Intent intent = new Intent();
        intent.setAction("com.ixsalor.action.shopdetail");
        // Uri.parse does not validate the string, so whether an activity matches depends on the
        // filters' scheme and host.
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * Follows the same pattern as openShopDetailAction, with the findshop action.
     */
    public void openFindShopAction(Context context, String uri) {
        Intent intent = new Intent();
        intent.setAction("com.ixsalor.action.findshop");
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    public void openCarCommonSense(Context context) {
        context.startActivity(new Intent(context, CarCommonSenseActivity.class));
    }

    public void openMaintainDetect(Context context) {
        context.startActivity(new Intent(context, MaintainDetectActivity.class));
    }

    /**
     * The result screen receives the MaintainModel under MaintainModel.TAG, the same key the order
     * confirm and position select screens read.
     */
    public void openMaintainDetectResult(Context context, MaintainModel model) {
        Intent intent = new Intent(context, MaintainDetectResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MaintainModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The product list response goes in as a Parcelable and the maintain model as a Serializable,
     * so each must be read back with the matching Bundle getter.
     */
    public void openMaintainRecommend(Context context, MaintainProductListResponse response, MaintainModel model) {
        Intent intent = new Intent(context, MaintainRecommendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MaintainProductListResponse.TAG, response);
        bundle.putSerializable(MaintainModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Started for a result, so the context must be an Activity or the cast throws
     * ClassCastException. The outcome reaches the caller's onActivityResult with requestCode.
     */
    public void openMaintainProductBrandSelect(Context context, ProductModel model, int requestCode) {
        Intent intent = new Intent(context, MaintainProductBrandSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProductModel.TAG, model);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the product as a Parcelable and the brand as a Serializable. It is also started for a
     * result, with the same requirement that the context be an Activity.
     */
    public void openMaintainProductReplace(Context context, ProductModel model, BrandModel brand, int requestCode) {
        Intent intent = new Intent(context, MaintainProductReplaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProductModel.TAG, model);
        bundle.putSerializable(BrandModel.TAG, brand);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Started for a result with the maintain model attached. The caller's Activity receives the
     * outcome under requestCode.
     */
    public void openSelectPosition(Context context, MaintainModel model, int requestCode) {
        Intent intent = new Intent(context, SelectPositionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MaintainModel.TAG, model);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public void openMaintainOrderConfirm(Context context, MaintainModel model) {
        Intent intent = new Intent(context, MaintainOrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MaintainModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openMaintainRequirements(Context context) {
        context.startActivity(new Intent(context, MaintainRequirementsActivity.class));
    }

    /**
     * Stores the product JSON under its own literal key "PRODUCT_JSON" rather than EXTRA_JSON.
     */
    public void openMaintainProductList(Context context, String json) {
        Intent intent = new Intent(context, MaintainProductListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PRODUCT_JSON", json);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openQuotedPriceNotice(Context context) {
        context.startActivity(new Intent(context, QuotedPriceNoticeActivity.class));
    }

    /**
     * The requirement detail screen and the store quoted price screen both receive the same
     * RequirementModel under RequirementModel.TAG.
     */
    public void openMaintainRequirementDetail(Context context, RequirementModel model) {
        Intent intent = new Intent(context, MaintainRequirementDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RequirementModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openStoreQuotedPrice(Context context, RequirementModel model) {
        Intent intent = new Intent(context, StoreQuotedPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RequirementModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The store-side detail screen and the requirement pay screen share StoreQuotedPriceModel.TAG
     * with a Serializable model.
     */
    public void openMaintainRequirementDetailStore(Context context, StoreQuotedPriceModel model) {
        Intent intent = new Intent(context, MaintainRequirementDetailStoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StoreQuotedPriceModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Both inputs are JSON strings stored under the model keys EngineerModel.TAG and
     * StoreModel.TAG, so the receiver reads strings there, not model objects. The result returns
     * through the calling Activity, which must be an Activity for the cast to succeed.
     */
    public void openMaintainEngineerSelect(Context context, String engineerJson, int requestCode, String storeJson) {
        Intent intent = new Intent(context, MaintainEngineerSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EngineerModel.TAG, engineerJson);
        bundle.putString(StoreModel.TAG, storeJson);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public void openMaintainRequirementPay(Context context, StoreQuotedPriceModel model) {
        Intent intent = new Intent(context, MaintainRequirementPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StoreQuotedPriceModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Puts the order id String under OrderModel.TAG, the key other order screens use for a
     * Serializable OrderModel, so MaintainOrderStatusActivity must read that key as a String.
     */
    public void openMaintainOrderStatus(Context context, String orderId) {
        Intent intent = new Intent(context, MaintainOrderStatusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(OrderModel.TAG, orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openMaintainOrderDetail(Context context, OrderModel model) {
        Intent intent = new Intent(context, MaintainOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Likewise stores a JSON string under ProductModel.TAG, where the brand select and replace
     * screens receive a Parcelable ProductModel.
     */
    public void openMaintainProductDetail(Context context, String json) {
        Intent intent = new Intent(context, MaintainProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ProductModel.TAG, json);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The form receives the car under MyCarModel.TAG with no null check.
     */
    public void openFillInInfo(Context context, MyCarModel model) {
        Intent intent = new Intent(context, FillInInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MyCarModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openLottery(Context context, OrderModel model) {
        Intent intent = new Intent(context, LotteryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * PayActivity receives a Serializable MyPayModel under MyPayModel.TAG.
     */
    public void openPay(Context context, MyPayModel model) {
        Intent intent = new Intent(context, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MyPayModel.TAG, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Puts the JSON under EXTRA_JSON and starts the coupon screen for a result. The context must
     * therefore be an Activity, and its onActivityResult receives requestCode.
     */
    public void openCoupon(Context context, String json, int requestCode) {
        Intent intent = new Intent(context, CouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_JSON, json);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Takes no extras, so the success screen gets nothing from the payment that preceded it.
     */
    public void openPaySuccess(Context context) {
        context.startActivity(new Intent(context, PaySuccessActivity.class));
    }

    public void openMineNotice(Context context) {
        context.startActivity(new Intent(context, MineNoticeActivity.class));
    }

    /**
     * Passes the JSON under EXTRA_JSON as given, without the empty check that
     * openViolationOrderConfirm applies.
     */
    public void openUnionPay(Context context, String json) {
        Intent intent = new Intent(context, UnionPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_JSON, json);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
