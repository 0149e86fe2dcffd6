/*
 * Runs a prize wheel draw for one order. onCreate reads the OrderModel from the intent and sends
 * action 103 with mode "1" to learn whether a prize was already drawn. A tap on the pointer does
 * one of three things: it reopens a cached prize dialog, shows a busy toast, or sends action 102
 * with mode "2" to draw. A status 2 draw result spins centerView to the prize angle. The flags
 * drawing, drawUnavailable and drawReady, with pendingAngle, carry state between these callbacks.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.CityRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.LotteryResponse;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.ui.activity.base.BasePayShareActivity;
import com.ixsalor.fcw.util.DialogUtils;

/**
 * 抽奖
 */
public class LotteryActivity extends BasePayShareActivity {
    private static final String TAG = LotteryActivity.class.getSimpleName();
    /**
     * Stop angles in degrees for each prize; showPrizeDialog switches on these same values, so
     * they must stay distinct or a dialog case would collide.
     */
    private static final int PRIZE_FIRST_ANGLE = 0;
    private static final int PRIZE_SECOND_ANGLE = 60;
    private static final int PRIZE_THIRD_ANGLE = 120;
    private static final int PRIZE_FOURTH_ANGLE = 30;
    private static final int PRIZE_SPECIAL_ANGLE = 180;
    /**
     * Ten full turns; the spin runs to 3600 minus the prize angle, so even the 180 degree special
     * prize still turns nine and a half times.
     */
    private static final int FULL_ROTATION_DEGREES = 3600;
    private ImageView pointerView;
    private ImageView centerView;
    private OrderModel orderModel;
    /**
     * True while a 102 draw request is in flight; set in onClick and cleared when any 102 result
     * arrives.
     */
    boolean drawing = false;
    /**
     * Set when the 103 check returns no usable draw type; while true, a tap never reopens a cached
     * prize.
     */
    private boolean drawUnavailable;
    /**
     * drawReady with pendingAngle caches a prize already won, so later taps reopen its dialog
     * instead of drawing again.
     */
    private boolean drawReady;
    private int pendingAngle;
    /**
     * 按抽奖结果类型索引的转盘停止角度
     */
    private int[] prizeAngles = {PRIZE_SPECIAL_ANGLE, PRIZE_FIRST_ANGLE, PRIZE_SECOND_ANGLE, PRIZE_THIRD_ANGLE, PRIZE_FOURTH_ANGLE};
    /**
     * Share text of the last prize dialog shown; it stays empty until showPrizeDialog matches an
     * angle.
     */
    String prizeMessage = "";

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before initListeners, which attaches the click handler to
        // pointerView.
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_lottery));
        setOrderModel((OrderModel) getIntent().getSerializableExtra(OrderModel.TAG));

        if (getOrderModel() != null) {
            // promotionId is inherited from the base activity and receives the order id here; a
            // null order sends no 103 check.
            promotionId = getOrderModel().getOrder_id();
            CityRequest.getInstance().sendRequest(context, 103,
                    UserInfoStore.getInstance().getUserId(), String.valueOf(getOrderModel().getOrder_id()),
                    "1");

        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        pointerView = (ImageView) findViewById(R.id.iv_pointer);
        centerView = (ImageView) findViewById(R.id.iv_center);
    }

    @Override
    protected void initListeners() {
        pointerView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery;
    }

    /**
     * The pay and share callbacks that the base class requires do nothing on this screen.
     */
    @Override
    public void onPayPrepared() {
    }

    @Override
    public void onPrepayFailed() {
    }

    @Override
    public void onPaySucceeded() {
    }

    @Override
    public void onPayFailed() {
    }

    @Override
    public void onPayStartFailed() {
    }

    @Override
    public void onShareSucceeded() {

    }

    @Override
    public void onRequestResult(int action, Req.Result requestResult, BaseResponseData baseResponse) {
        if (action == 102) {
            // Cleared before the result is checked, so a failed or rejected request lets the next
            // tap try again.
            drawing = false;
            if (RequestResultHelper.checkResult(context, requestResult, baseResponse)) {
                if (baseResponse instanceof LotteryResponse) {
                    LotteryResponse response = (LotteryResponse) baseResponse;
                    // Status 2 means a prize was drawn now, so it is cached and the wheel spins to
                    // it; statuses 3 and 1 only report a prize already issued or still pending.
                    if (response.getData().getStatus() == 2) {
                        drawUnavailable = false;
                        drawReady = true;
                        // The draw type indexes prizeAngles, so it must be 0 to 4; for example
                        // type 2 gives 60 degrees and a spin to 3540.
                        pendingAngle = prizeAngles[response.getData().getDraw_type().getType()];

                        spinWheelToPrize(prizeAngles[response.getData().getDraw_type().getType()]);
                    } else if (response.getData().getStatus() == 3) {
                        // Type 4 maps to the coupon angle, so its toast points to the red-packet
                        // list instead of notifications.
                        if (response.getData().getDraw_type().getType() == 4) {
                            showToast("您洗车券已放入“我的红包”中。");
                        } else {
                            showToast("奖品已发放，具体信息请到个人中心-通知里查看");
                        }
                    } else if (response.getData().getStatus() == 1) {
                        showToast("奖品待发放，具体信息请到个人中心-通知里查看。");

                    }
                }
            }
        } else if (action == 103) {
            if (RequestResultHelper.checkResult(context, requestResult, baseResponse)) {
                if (baseResponse instanceof LotteryResponse) {
                    LotteryResponse response = (LotteryResponse) baseResponse;
                    // A missing draw or a negative type marks the draw unavailable. Status 2 means
                    // the prize was won earlier, so its dialog opens at once and is cached; any
                    // other status leaves drawReady false, so a tap starts a draw.
                    if (response.getData() != null && response.getData().getDraw_type() != null && response.getData().getDraw_type().getType() >= 0) {
                        drawUnavailable = false;
                        if (response.getData().getStatus() == 2) {
                            drawReady = true;
                            showPrizeDialog(prizeAngles[response.getData().getDraw_type().getType()]);
                            pendingAngle = prizeAngles[response.getData().getDraw_type().getType()];
                        } else {
                            drawReady = false;
                        }
                    } else {
                        drawUnavailable = true;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pointer:
                // A cached prize wins first, then an in-flight draw only toasts; otherwise the 102
                // request goes out and drawing blocks repeats until its result.
                if (!drawUnavailable && drawReady) {
                    showPrizeDialog(pendingAngle);
                } else if (drawing) {
                    showToast("抽奖中..");
                } else {
                    drawing = true;
                    CityRequest.getInstance().sendRequest(context, 102,
                            UserInfoStore.getInstance().getUserId(), String.valueOf(getOrderModel().getOrder_id()),
                            "2");
                }
                break;
            default:
                break;
        }
    }

    private void spinWheelToPrize(final int prizeAngle) {
        // The pivot is the image centre. Rotating from 0 to 3600 minus the angle, e.g.
        // 3600-120=3480 (nine turns plus 240), leaves the wheel turned 360 minus the prize angle.
        RotateAnimation rotateAnimation = new RotateAnimation(0, FULL_ROTATION_DEGREES - prizeAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Holds the final rotation after the animation ends instead of snapping back to 0.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        centerView.startAnimation(rotateAnimation);
        // The listener is given this activity and the prize angle of this spin.
        rotateAnimation.setAnimationListener(new LotteryAnimationListener(this, prizeAngle));
    }

    final void showPrizeDialog(int angle) {
        // An angle matching no case leaves the default image and empty tips, and prizeMessage
        // keeps its previous value.
        int prizeImg = R.drawable.default_store_img;
        String tips = "";
        switch (angle) {
            case PRIZE_FIRST_ANGLE:
                prizeImg = R.drawable.img_lottery_ipad;
                // First to third and special prizes fill the rank name into txt_lottery_tips; the
                // coupon case uses its own string with no argument.
                tips = String.format(getString(R.string.txt_lottery_tips), "一等奖");
                prizeMessage = "我抽到了一等奖“IPad”一台！你也来一起给爱车保养吧，百万豪礼送不停！";
                break;
            case PRIZE_SECOND_ANGLE:
                prizeImg = R.drawable.img_lottery_oil;
                tips = String.format(getString(R.string.txt_lottery_tips), "二等奖");
                prizeMessage = "我抽到了二等奖“海湾机油”一瓶！你也来一起给爱车保养吧，百万豪礼送不停！";
                break;
            case PRIZE_THIRD_ANGLE:
                prizeImg = R.drawable.img_lottery_unbralla;
                tips = String.format(getString(R.string.txt_lottery_tips), "三等奖");
                prizeMessage = "我抽到了三等奖“雨伞”一把！你也来一起给爱车保养吧，百万豪礼送不停！";
                break;
            case PRIZE_FOURTH_ANGLE:
                prizeImg = R.drawable.img_lottery_coupon;
                tips = getString(R.string.txt_lottery_tips_coupon);
                prizeMessage = "我抽到了四等奖“免费洗车券”一张！你也来一起给爱车保养吧，百万豪礼送不停！";
                break;
            case PRIZE_SPECIAL_ANGLE:
                prizeImg = R.drawable.img_lottery_iphone;
                tips = String.format(getString(R.string.txt_lottery_tips), "特等奖");
                prizeMessage = "我抽到了特等奖“IPHONE6”一台！你也来一起给爱车保养吧，百万豪礼送不停！";
                break;
        }
        // The dialog shows a cancel button and a share-now button, and its listener is given this
        // activity.
        DialogUtils.showImageDialog(context, prizeImg,
                tips,
                R.string.txt_cancel,
                R.string.txt_share_now,
                new LotteryShareListener(this));
    }
}
