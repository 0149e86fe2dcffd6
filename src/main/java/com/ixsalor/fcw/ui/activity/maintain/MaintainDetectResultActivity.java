/*
 * Shows the inspection result for one car. While the inspection request is pending, an animated
 * percent ring cycles; once the result arrives, the ring counts up to the returned score and the
 * inspected items are laid out in must-replace, pending and keep lists. Each animation is a chain
 * of delayed messages on one Handler: each advance method does a single step and re-posts its own
 * message code until it is done. The loading flag, cleared when the request-100 result arrives,
 * decides whether the percent ring loops again or hands over to the score count-up. The replace
 * button gathers checked items from all three adapters, sends their ids as request 101 and plays a
 * match animation whose end reads the stored product list response.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainProductListResponse;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.viewmodel.DetectItemModel;
import com.ixsalor.fcw.model.viewmodel.MaintainModel;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.DetectItemAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.widget.MListView;
import com.ixsalor.fcw.widget.MScrollView;
import com.ixsalor.fcw.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MaintainDetectResultActivity extends BaseComponentActivity {

    private static final String TAG = MaintainDetectResultActivity.class.getSimpleName();

    /**
     * Message codes posted to handler: advanceProgress re-posts MSG_PROGRESS, advanceScoreProgress
     * re-posts MSG_COUNTDOWN and advanceMatch re-posts MSG_MATCH; MSG_FINISH is posted once, 1500
     * ms after match results show.
     */
    static final int MSG_PROGRESS = 0x00;
    static final int MSG_COUNTDOWN = 0x01;
    static final int MSG_MATCH = 0x02;
    static final int MSG_FINISH = 0x03;

    /**
     * Base tick of 20 ms. The other delays are multiples of it: 500 ms before the first percent
     * step, 100 ms between percent loops and before the count-up, and 1500 ms before MSG_FINISH.
     */
    private static final long PROGRESS_DELAY_MS = 0x14;
    /**
     * Total length of the match animation, split evenly over the selected items in startMatch.
     */
    private static final int MATCH_TOTAL_MS = 4000;
    /**
     * Scores at or below this are shown as serious, and higher ones as good.
     */
    private static final int MAX_SERIOUS_SCORE = 55;

    private Handler handler = new MaintainDetectResultHandler(this);
    /**
     * Delay in ms between match bar steps, set by startMatch.
     */
    private int matchInterval;
    /**
     * True from requestDetect until the request-100 result arrives, whether that result succeeded
     * or not; advanceProgress keeps looping the percent ring while it is true.
     */
    private boolean loading;
    /**
     * Starts true so the first uncheck in toggleItem asks for confirmation; after that, unchecks
     * apply at once.
     */
    private boolean warningShown = true;

    //--------------------Model------------------------------------------------
    MaintainModel maintainModel;
    /**
     * Comma-terminated id list built by collectSelected and read by startMatch, so collectSelected
     * must run first.
     */
    private StringBuilder selectedIds;
    /**
     * Copy of the items being matched, indexed by advanceMatch to name the current one.
     */
    private List<DetectItemModel> matchItems = new ArrayList<>();
    /**
     * Set only by a successful request-100 result; it stays null after a failure, which stops the
     * score count-up from starting.
     */
    private MaintainResponse.MaintainDetectResponse detectResponse;
    /**
     * Cleared by startMatch before request 101 and set by its successful result; advanceMatch
     * reads it when the bar fills.
     */
    MaintainProductListResponse productListResponse;

    //--------------------Views-------------------------------------------------
    private RoundProgressBar roundProgressBar;
    //检测结果总览
    private TextView buyTimeView;
    private TextView mileView;
    private TextView statusView;
    TextView countView;
    private Button replaceButton;
    private RelativeLayout keepLayout;
    private RelativeLayout pendingLayout;
    private ImageView keepArrow;
    private ImageView pendingArrow;
    private TextView keepCountView;
    private TextView pendingCountView;
    private TextView mustReplaceCountView;
    //检测结果列表
    private MListView mustReplaceList;
    private MListView keepList;
    private MListView pendingList;

    DetectItemAdapter mustReplaceAdapter;
    DetectItemAdapter keepAdapter;
    DetectItemAdapter pendingAdapter;
    //零件和工时匹配视图
    private LinearLayout matchLayout;
    private TextView productNameView;
    private TextView productCountView;
    private NumberProgressBar matchProgressBar;
    private FrameLayout maskLayout;
    LinearLayout matchSuccessLayout;
    private TextView messageView;
    private ImageView iconView;
    private RelativeLayout progressLayout;
    private LinearLayout containerLayout;
    private MScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapters must exist before initViews attaches them to the lists, and the listeners
        // need both views and adapters, hence this order.
        initData();
        initViews();
        initListeners();

        setPageTitle(getString(R.string.txt_detect_result));

        maintainModel = (MaintainModel) getIntent().getSerializableExtra(MaintainModel.TAG);
        // Everything below needs the car; without one the page only shows a toast, and no request,
        // animation or receiver is started.
        if (maintainModel != null && maintainModel.getCar() != null) {
            buyTimeView.setText(maintainModel.getCar().getBuyTime());
            mileView.setText(String.format(getString(R.string.txt_mile_format), maintainModel.getCar().getMile()));
            requestDetect(maintainModel.getCar());
            // The percent ring starts right after the request is sent, so it runs while loading is
            // still true.
            startProgress();

            //注册广播接收器
            registerReceiverWithFilter(new MaintainDetectResultFinishReceiver(this), new IntentFilter("finish.activity"));
        } else {
            showToastRes(R.string.txt_get_car_info_failed);
        }
    }

    @Override
    protected void initData() {
        keepAdapter = new DetectItemAdapter(this);
        mustReplaceAdapter = new DetectItemAdapter(this);
        pendingAdapter = new DetectItemAdapter(this);
    }

    @Override
    protected void initViews() {
        roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);

        buyTimeView = (TextView) findViewById(R.id.tv_buy_time);
        mileView = (TextView) findViewById(R.id.tv_mile);
        statusView = (TextView) findViewById(R.id.tv_status);
        countView = (TextView) findViewById(R.id.tv_count);
        replaceButton = (Button) findViewById(R.id.btn_replace);
        // INVISIBLE rather than GONE keeps the button's space; it only appears once
        // showDetectResult has filled the lists.
        replaceButton.setVisibility(View.INVISIBLE);
        keepLayout = (RelativeLayout) findViewById(R.id.layout_keep);
        pendingLayout = (RelativeLayout) findViewById(R.id.layout_pending);
        keepArrow = (ImageView) findViewById(R.id.iv_arrow_keep);
        pendingArrow = (ImageView) findViewById(R.id.iv_arrow_pending);
        keepCountView = (TextView) findViewById(R.id.tv_keep);
        mustReplaceCountView = (TextView) findViewById(R.id.tv_must_replace);
        pendingCountView = (TextView) findViewById(R.id.tv_pending);

        mustReplaceList = (MListView) findViewById(R.id.lv_must_replace);
        keepList = (MListView) findViewById(R.id.lv_keep);
        pendingList = (MListView) findViewById(R.id.lv_pending);

        mustReplaceList.setAdapter(mustReplaceAdapter);
        keepList.setAdapter(keepAdapter);
        pendingList.setAdapter(pendingAdapter);
        // Lists start collapsed. The must-replace list opens only if it has items, and the other
        // two are toggled by their header rows in onClick.
        mustReplaceList.setVisibility(View.GONE);
        keepList.setVisibility(View.GONE);
        pendingList.setVisibility(View.GONE);

        matchLayout = (LinearLayout) findViewById(R.id.layout_match);
        productNameView = (TextView) findViewById(R.id.tv_product);
        productCountView = (TextView) findViewById(R.id.tv_product_count);
        matchProgressBar = (NumberProgressBar) findViewById(R.id.npb);
        matchLayout.setVisibility(View.GONE);

        maskLayout = (FrameLayout) findViewById(R.id.layout_mask);
        matchSuccessLayout = (LinearLayout) findViewById(R.id.layout_match_success);
        matchSuccessLayout.setVisibility(View.GONE);

        containerLayout = (LinearLayout) findViewById(R.id.layout_container);
        // The result container stays hidden until showDetectResult swaps it in for the progress
        // layout.
        containerLayout.setVisibility(View.GONE);

        messageView = (TextView) findViewById(R.id.tv_msg);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        progressLayout = (RelativeLayout) findViewById(R.id.layout_progress);

        scrollView = (MScrollView)findViewById(R.id.scroll_view);
    }

    @Override
    protected void initListeners() {
        // The ring and the mask get this listener, but onClick has no case for them, so their
        // clicks do nothing there.
        roundProgressBar.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        keepLayout.setOnClickListener(this);
        pendingLayout.setOnClickListener(this);
        maskLayout.setOnClickListener(this);
        keepAdapter.setOnItemClickListener(new MaintainDetectResultClickListener(this));
        mustReplaceAdapter.setOnItemClickListener(new MaintainDetectResultItemListener(this));
        pendingAdapter.setOnItemClickListener(new MaintainDetectResultCheckListener(this));
    }

    /**
     * Checking an item applies at once. The first uncheck shows a confirm dialog and hands the
     * item and its current state to DetectItemCheckCallback instead of changing it here; every
     * later uncheck in this activity applies directly. Null items are ignored.
     */
    final void toggleItem(DetectItemModel detectItemModel) {
        if (detectItemModel != null) {
            boolean checked = detectItemModel.isChecked();//true 选择 false 取消选择
            if (!checked) {//选择
                detectItemModel.setIsChecked(!checked);
                mustReplaceAdapter.notifyDataSetChanged();
                refreshCounts();
            } else {
                if (warningShown) {
                    // Cleared before the dialog opens, so the dialog is shown at most once,
                    // whatever the user answers.
                    warningShown = false;
                    DialogUtils.showConfirmDialog(context, R.string.txt_confirm_to_select_detect_item, R.string.txt_cancel, R.string.txt_confirm, new DetectItemCheckCallback(this, detectItemModel, checked));
                } else {
                    detectItemModel.setIsChecked(!checked);
                    mustReplaceAdapter.notifyDataSetChanged();
                    refreshCounts();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_detect_result;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
        // Any exception while handling a result is caught and only printed.
        try {
            LogUtil.logDebug(TAG, "requestCode ---> " + requestCode);
            if (requestCode == 100) {
                // Cleared even when the check fails, so advanceProgress stops looping and calls
                // startScoreCountdown, which then returns because there is no response.
                loading = false;
                if (RequestResultHelper.checkResult(context, result, data) && data instanceof MaintainResponse.MaintainDetectResponse) {
                    detectResponse = (MaintainResponse.MaintainDetectResponse) data;
                }
            } else if (requestCode == 101) {
                if (RequestResultHelper.checkResult(context, result, data) && data instanceof MaintainProductListResponse) {
                    productListResponse = (MaintainProductListResponse) data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the count-up reaches the score. It returns early on a null response or an empty
     * list, leaving the progress layout shown. Items are sorted by status: 1 goes to must-replace
     * and is pre-checked, 2 goes to pending, and 3 goes to keep.
     */
    private void showDetectResult(MaintainResponse.MaintainDetectResponse detectResponse) {
        if (detectResponse == null) return;
        List<DetectItemModel> list = detectResponse.getData().getCar_check_list();
        if (list == null || list.size() == 0) return;
        progressLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        for (DetectItemModel item : list) {
            switch (item.getStatus()) {
                case 1://必换
                    item.setIsChecked(true);
                    mustReplaceAdapter.addItem(item);
                    break;
                case 2://待观察
                    pendingAdapter.addItem(item);
                    break;
                // Status 3 goes to keep. Any other status is dropped.
                case 3:
                    keepAdapter.addItem(item);
                    break;
            }
        }
        // Only the must-replace list opens by itself, and only when it has items; the count labels
        // are set for all three lists.
        int count = mustReplaceAdapter.getCount();
        if (count > 0) {
            mustReplaceList.setVisibility(View.VISIBLE);
        }
        mustReplaceCountView.setText(String.format(getString(R.string.txt_must_replace_count), count));
        count = keepAdapter.getCount();
        keepCountView.setText(String.format(getString(R.string.txt_keep_count), count));
        count = pendingAdapter.getCount();
        pendingCountView.setText(String.format(getString(R.string.txt_pending_count), count));
        refreshCounts();
        // Example: a score of 55 shows serious, and 56 shows good.
        if (detectResponse.getData().getTotal_po() <= MAX_SERIOUS_SCORE) {
            statusView.setText(getString(R.string.txt_serious));
        } else {
            statusView.setText(getString(R.string.txt_good));
        }
        replaceButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_replace:
                // Replace needs the car for request 101 and at least one checked item in any of
                // the lists.
                if (maintainModel == null || maintainModel.getCar() == null) {
                    showToastRes(R.string.txt_get_car_info_failed);
                    return;
                }
                if (countSelected() == 0) {
                    showToast(getString(R.string.txt_select_detect_item_first));
                    return;
                }
                // collectSelected runs as the argument, so selectedIds is filled before startMatch
                // reads it.
                startMatch(collectSelected());
                break;
            case R.id.layout_pending:
                // Each header row toggles its list and flips its arrow between up (open) and down
                // (closed).
                if (pendingList.getVisibility() == View.GONE) {
                    pendingList.setVisibility(View.VISIBLE);
                    pendingArrow.setImageResource(R.drawable.icon_arrow_up_gray);
                } else {
                    pendingList.setVisibility(View.GONE);
                    pendingArrow.setImageResource(R.drawable.icon_arrow_down_gray);
                }
                break;
            case R.id.layout_keep:
                if (keepList.getVisibility() == View.GONE) {
                    keepList.setVisibility(View.VISIBLE);
                    keepArrow.setImageResource(R.drawable.icon_arrow_up_gray);
                } else {
                    keepList.setVisibility(View.GONE);
                    keepArrow.setImageResource(R.drawable.icon_arrow_down_gray);
                }
                break;
        }
    }

    /**
     * The caller must ensure productListResponse is not null; advanceMatch checks this before
     * calling.
     */
    final boolean isProductListEmpty() {
        return productListResponse.getData().getList() == null || productListResponse.getData().getList().size() == 0;
    }

    /**
     * One step of the percent ring: add 1 and re-post MSG_PROGRESS after 20 ms, so a pass of N
     * steps takes about N × 20 ms. At max it starts the count-up if loading is false; otherwise it
     * resets to 0 and retries after 100 ms, so the ring cycles until the detect result arrives.
     */
    final void advanceProgress() {
        try {
            int progress = roundProgressBar.getProgress();
            int max = roundProgressBar.getMax();
            if (progress < max) {
                progress += 1;
                roundProgressBar.setProgress(progress);
                handler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_DELAY_MS);
            } else if (!loading) {
                startScoreCountdown();
            } else {
                roundProgressBar.setProgress(0);
                roundProgressBar.setUnitText(getString(R.string.txt_percent));
                handler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_DELAY_MS * 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One step of the score count-up, which starts at 0. When the ring equals the total score, the
     * results are shown and nothing is re-posted; below max it adds 1 and re-posts MSG_COUNTDOWN
     * after 20 ms. Example: a score of 80 is reached after 80 steps, about 1.6 s. A score above
     * max is never met, so the ring halts at max without showing results.
     */
    final void advanceScoreProgress() {
        try {
            int progress = roundProgressBar.getProgress();
            int max = roundProgressBar.getMax();
            if (progress <= max) {
                if (progress == detectResponse.getData().getTotal_po()) {
                    showDetectResult(detectResponse);
                } else if (progress < max) {
                    progress += 1;
                    roundProgressBar.setProgress(progress);
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, PROGRESS_DELAY_MS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startProgress() {
        roundProgressBar.setProgress(0);
        roundProgressBar.setUnitText(getString(R.string.txt_percent));
        // The first percent step comes after 500 ms.
        handler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_DELAY_MS * 25);
    }

    private void startScoreCountdown() {
        // There is no count-up without a response or with a score of 0; the ring is left where it
        // stopped.
        if (detectResponse == null || detectResponse.getData().getTotal_po() == 0) return;
        roundProgressBar.setProgress(0);
        roundProgressBar.setUnitText(getString(R.string.txt_point));
        // The unit switches from percent to points, and the first count-up step comes after 100
        // ms.
        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, PROGRESS_DELAY_MS * 5);
    }

    private void requestDetect(MyCarModel carModel) {
        // Set before sending so the percent ring keeps looping; the result comes back in
        // onRequestResult under code 100.
        loading = true;
        OrderRequest.getInstance().sendRequest(context, 100, UserInfoStore.getInstance().getUserId(), String.valueOf(carModel.getCar_id()), carModel.getBuyTime(), carModel.getLastMile(), carModel.getMile());

    }

    final void refreshCounts() {
        // Starts a new MaintainDetectResultTask on each call. It is called after every check
        // change in toggleItem and once after showDetectResult fills the lists.
        new MaintainDetectResultTask(this).execute();
    }

    final int countSelected() {
        // Counts checked items across all three adapters. Must-replace items start checked, so
        // this is nonzero right after the results show if any status-1 item exists.
        int count = 0;
        List<DetectItemModel> list = mustReplaceAdapter.getItems();
        for (DetectItemModel item : list) {
            if (item.isChecked()) {
                count += 1;
            }
        }

        list = pendingAdapter.getItems();
        for (DetectItemModel item : list) {
            if (item.isChecked()) {
                count += 1;
            }
        }
        list = keepAdapter.getItems();
        for (DetectItemModel item : list) {
            if (item.isChecked()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Walks the adapters in the same order as countSelected and appends each checked id with a
     * trailing comma; for example, ids 7 and 12 give "7,12,". selectedIds is replaced on each
     * call.
     */
    private List<DetectItemModel> collectSelected() {
        List<DetectItemModel> selectedItems = new ArrayList<>();
        selectedIds = new StringBuilder();
        List<DetectItemModel> items = mustReplaceAdapter.getItems();
        for (DetectItemModel item : items) {
            if (item.isChecked()) {
                selectedItems.add(item);
                selectedIds.append(item.getId()).append(",");
            }
        }
        items = pendingAdapter.getItems();
        for (DetectItemModel item : items) {
            if (item.isChecked()) {
                selectedItems.add(item);
                selectedIds.append(item.getId()).append(",");
            }
        }
        items = keepAdapter.getItems();
        for (DetectItemModel item : items) {
            if (item.isChecked()) {
                selectedItems.add(item);
                selectedIds.append(item.getId()).append(",");
            }
        }
        return selectedItems;
    }

    private void startMatch(List<DetectItemModel> items) {
        // These empty checks also guard the substring below, which would throw on an empty id
        // string.
        if (items == null || items.size() == 0) return;
        String ids = selectedIds.toString();
        if (TextUtils.isEmpty(ids)) return;
        matchItems.clear();
        matchItems.addAll(items);
        //设置进度条
        int max = items.size();
        matchProgressBar.setMax(max);
        matchProgressBar.setProgress(0);
        // Integer split of 4000 ms: for example, 3 items give 1333 ms per step, so the bar takes
        // about 4 s whatever the count.
        matchInterval = MATCH_TOTAL_MS / max;
        //显示匹配视图
        matchLayout.setVisibility(View.VISIBLE);
        maskLayout.setVisibility(View.VISIBLE);
        LogUtil.logDebug(TAG, " Max: " + max + "  Rate: " + matchInterval);
        handler.sendEmptyMessageDelayed(MSG_MATCH, PROGRESS_DELAY_MS);

        // Cleared so that a response from an earlier match is not read when this bar fills.
        productListResponse = null;
        // The trailing comma is cut off, so "7,12," is sent as "7,12".
        OrderRequest.getInstance().sendRequest(context, 101, UserInfoStore.getInstance().getUserId(), String.valueOf(maintainModel.getCar().getCar_id()), ids.substring(0, ids.length() - 1));
    }

    /**
     * One step of the match bar. Progress is 1-based, so item progress - 1 is the one just
     * reached. When the bar is full, the match views are hidden. If the request-101 result has
     * arrived, it shows success or failure and posts MSG_FINISH after 1500 ms; otherwise it shows
     * a failure toast, and a later result is stored but not shown.
     */
    final void advanceMatch() {
        try {
            int progress = matchProgressBar.getProgress();
            int max = matchProgressBar.getMax();
            if (progress < max) {
                progress += 1;
                matchProgressBar.setProgress(progress);
                productCountView.setText(String.format(getString(R.string.txt_product_match_count), progress, max));
                productNameView.setText(String.format(getString(R.string.txt_product_matching_product), matchItems.get(progress - 1).getName()));
                handler.sendEmptyMessageDelayed(MSG_MATCH, matchInterval);
            } else {
                matchLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.GONE);
                if (productListResponse != null) {
                    //显示零件和工时匹配结果
                    if (isProductListEmpty()) {
                        messageView.setText(R.string.txt_match_failed_tips);
                        iconView.setImageResource(R.drawable.icon_wrong);
                    } else {
                        messageView.setText(R.string.txt_match_success);
                        iconView.setImageResource(R.drawable.icon_hook_green);
                    }
                    matchSuccessLayout.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(MSG_FINISH, PROGRESS_DELAY_MS * 75);
                } else {
                    //显示零件和工时匹配失败
                    showToast(getString(R.string.txt_match_failed));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back while the match bar is visible stops the match and hides its views but consumes the
        // key, so the page stays open. Otherwise, pending ring and count-up messages are removed
        // before the default handling, so that they stop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (matchLayout.getVisibility() == View.VISIBLE) {
                //如果正在进行零件和工时匹配，按返回键停止匹配并隐藏匹配视图
                handler.removeMessages(MSG_MATCH);
                matchLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.GONE);
            } else {
                //否则移除检测进度的Handler消息，并交给默认处理
                handler.removeMessages(MSG_PROGRESS);
                handler.removeMessages(MSG_COUNTDOWN);
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
