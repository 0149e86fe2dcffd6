/*
 * Shows the user's cars in a pull-to-refresh list built on BasePtrListActivity, using a
 * MyCarsAdapter and a footer. Each onResume sends the list request under tag 100, and a successful
 * MyCarData response refreshes the adapter and fills it. A tap opens EditCarInfoActivity in
 * MY_CARS_LIST_ENTER mode with that car's model. A long press asks for confirmation and then sends
 * a delete request under tag 102, and a successful delete reloads the list. The add button and
 * loadData both open EditCarInfoActivity in ADD_ENTER mode.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.CarRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.MyCarsAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.LogUtil;

import java.util.List;

public class MyCarsActivity extends BasePtrListActivity {
    private static final String TAG = MyCarsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageState(R.string.txt_my_car);
        setRightText(R.string.txt_add);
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
        // Null means the list gets no header view; only the footer from createFooterView is added.
        return null;
    }

    @Override
    protected View createFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_cars_footer, null);
    }

    @Override
    protected void onItemClicked(int position) {
        ActivityNavigator.getInstance().openEditCarInfoWithModel(context, EditCarInfoActivity.ENTER_MODE.MY_CARS_LIST_ENTER
                , (MyCarModel) adapter.getItem(position));
    }

    @Override
    protected void onItemLongClicked(int position) {
        // Only the car id is carried into the confirmation dialog.
        confirmDelete(((MyCarModel) adapter.getItem(position)).getCar_id());
    }

    @Override
    protected void loadData() {
        // loadData opens the add-car screen rather than fetching data; the list itself is
        // requested in initListView.
        ActivityNavigator.getInstance().openEditCarInfo(context, EditCarInfoActivity.ENTER_MODE.ADD_ENTER);
    }

    @Override
    public void onRequestResult(int tag, Req.Result result, BaseResponseData data) {
        try {
            LogUtil.logDebug(TAG, "requestCode ---> " + tag);
            if (tag == 100) {
                if (RequestResultHelper.checkResult(context, result, data)) {
                    if (data instanceof MyCarResponse.MyCarData) {
                        // refreshAdapter runs before the emptiness check, and when the returned
                        // list is null or empty, setListData is skipped.
                        refreshAdapter();
                        List<MyCarModel> carModels = ((MyCarResponse.MyCarData) data).getData().getList();
                        if (carModels != null && carModels.size() != 0) {
                            setListData(carModels);
                        }
                    }
                }
            } else if (tag == 102) {
                if (RequestResultHelper.checkResult(context, result, data)) {
                    showToast((CharSequence) getString(R.string.txt_delete_car_info_success));
                    // After a successful delete the list is requested again from the server
                    // instead of the row being removed locally.
                    initListView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                ActivityNavigator.getInstance().openEditCarInfo(context, EditCarInfoActivity.ENTER_MODE.ADD_ENTER);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting the list on every resume picks up cars added or edited in EditCarInfoActivity
        // once the user comes back.
        initListView();
    }

    private void initListView() {
        CarRequest.getInstance().sendRequest(this, 100, UserInfoStore.getInstance().getUserId());
    }

    /**
     * The dialog offers cancel and confirm, and MyCarDeleteListener sends the delete only for
     * choice 1.
     */
    private void confirmDelete(long carId) {
        DialogUtils.showConfirmDialog(context, R.string.txt_confirm_to_delete_car_info, R.string.txt_cancel
                , R.string.txt_confirm, new MyCarDeleteListener(this, carId));
    }

    // package-private so that MyCarDeleteListener can call it
    void deleteCar(long carId) {
        // Tag 102 sends the response to the delete branch of onRequestResult.
        CarRequest.getInstance().sendRequest(context,
                102, UserInfoStore.getInstance().getUserId(), String.valueOf(carId));
    }
}
