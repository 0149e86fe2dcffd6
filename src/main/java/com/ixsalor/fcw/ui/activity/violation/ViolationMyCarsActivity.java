/*
 * Car picker for violation queries, built on the pull-to-refresh list base. Each onResume reloads
 * the list: logged-in users send request 100 for their cars, whose response fills the list, while
 * logged-out users get cars read from the local CarDao. Tapping a car whose frame and engine
 * numbers are both six characters opens its violation records; otherwise a confirm dialog offers
 * to fill them in. The right button and loadData both open the add-car screen.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.CarRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.CarDao;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.activity.car.EditCarInfoActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.MyCarsAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.LogUtil;

import java.util.List;

public class ViolationMyCarsActivity extends BasePtrListActivity {
    private static final String TAG = ViolationMyCarsActivity.class
            .getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initViews();
        initListeners();

        setPageTitle(getString(R.string.txt_car_select));
        // This button is the tv_right view handled in onClick.
        showRightButton(R.string.txt_add);
        registerReceiverWithFilter(new MyCarsReceiver(this), new IntentFilter(
                "pay.violation.order"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cars;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MyCarsAdapter(this);
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected View createFooterView() {
        // The footer is inflated without a parent view.
        return LayoutInflater.from(this).inflate(
                R.layout.activity_my_cars_footer, null);
    }

    @Override
    protected void onItemClicked(int position) {// 车辆列表的点击事件
        MyCarModel model = (MyCarModel) adapter.getItem(position);
        if (model != null) {
            String vin_no = model.getVin_no();
            String engine_no = model.getEngine_no();
            // Both numbers must be non-empty and exactly six characters long. For example, a
            // six-character frame number with a four-character engine number fails the check and
            // shows the dialog.
            if (!TextUtils.isEmpty(vin_no) && !TextUtils.isEmpty(engine_no)
                    && vin_no.length() == 6 && engine_no.length() == 6) {// 车有了车架号信息
                ActivityNavigator.getInstance()
                        .openViolationRecord(context, model);
            } else {
                // 弹出填写对话框
                DialogUtils.showConfirmDialog(context,
                        R.string.txt_fill_in, R.string.txt_ignore,
                        R.string.txt_fill_in_now, new MyCarDialogCallback(this, model));
            }

        }
    }

    @Override
    protected void onItemLongClicked(int position) {
    }

    @Override
    protected void loadData() {
        // For this screen, the base class's load hook opens the add-car screen instead of fetching
        // data.
        ActivityNavigator.getInstance().openEditCarInfo(context,
                EditCarInfoActivity.ENTER_MODE.ADD_ENTER);
    }

    @Override
    public void onRequestResult(int requestNo, Req.Result result,
                                BaseResponseData response) {
        try {
            // Only request number 100, the one sent from initListView, is handled.
            if (requestNo == 100) {
                if (RequestResultHelper.checkResult(context, result, response)) {
                    if (response instanceof MyCarResponse.MyCarData) {
                        // Runs before the list is read, so it happens even when the returned list
                        // turns out to be empty.
                        refreshAdapter();
                        // 返回车辆信息
                        List<MyCarModel> data = ((MyCarResponse.MyCarData) response)
                                .getData().getList();
                        // A null or empty list skips setListData.
                        if (data != null && data.size() != 0) {
                            setListData(data);
                        }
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
            case R.id.tv_right:
                ActivityNavigator.getInstance().openEditCarInfo(context,
                        EditCarInfoActivity.ENTER_MODE.ADD_ENTER);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list show changes made while another screen was in
        // front.
        initListView();
    }

    // 初始化车辆列表
    private void initListView() {
        if (UserInfoStore.getInstance().isLoggedIn()) {
            // Request number 100 matches the check in onRequestResult, which fills the list.
            CarRequest.getInstance().sendRequest(this,
                    100,
                    UserInfoStore.getInstance().getUserId());
            LogUtil.logDebug(TAG, " 登陆刷新");
        } else {
            LogUtil.logDebug(TAG, " 未登陆刷新");
            List<MyCarModel> list = CarDao.getInstance(context).listByOnline(1);
            // A null list leaves the adapter untouched; any non-null list, even an empty one,
            // replaces its contents.
            if (list != null) {
                adapter.clearData();
                adapter.addItems(list);
            }
        }
    }
}
