/*
 * An Android screen where the user picks one of their cars from a paged carousel, enters current
 * and previous mileage and a purchase date, and then opens the maintenance-detection result
 * screen. Each onResume asks for the car list under request id 100 when logged in. onRequestResult
 * stores the returned cars locally, adds an "add car" placeholder page when there is room, and
 * resets the selection to the first page. Page swipes update selectedCar through
 * CarPageChangeListener, and the date picker fills the buy date through showBuyTime. startDetect
 * checks all of these in a fixed order before navigating, and both listeners hold the activity
 * only weakly.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.app.DatePickerDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.CarRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.CarDao;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MyCarResponse;
import com.ixsalor.fcw.model.viewmodel.MaintainModel;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.activity.car.EditCarInfoActivity;
import com.ixsalor.fcw.ui.adapter.MaintainDetectCarAdapter;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.NetworkUtils;
import com.ixsalor.fcw.widget.viewpager.AutoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MaintainDetectActivity extends BaseComponentActivity
        implements MaintainDetectCarAdapter.OnCarClickListener {
    private static final String TAG = MaintainDetectActivity.class.getSimpleName();

    /**
     * The placeholder page is appended only below this count: 3 cars give 4 pages, while 5 cars
     * give 5 pages and no add page.
     */
    private static final int MAX_CAR_COUNT = 5;

    MaintainDetectCarAdapter carAdapter;

    private AutoScrollViewPager viewPager;

    private CirclePageIndicator pageIndicator;

    private RelativeLayout buyTimeLayout;

    private TextView buyTimeText;

    private EditText mileEdit;

    private EditText lastMileEdit;

    private Button startDetectButton;

    /**
     * The car on the visible page. It is null after a response without a list, and it may be the
     * placeholder, which startDetect rejects.
     */
    MyCarModel selectedCar;

    /**
     * A buyYear of 0 means no date has been picked yet. buyMonth keeps the zero-based month
     * exactly as DatePicker reports it.
     */
    private int buyYear;

    private int buyMonth;

    private int buyDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: initViews hands carAdapter to the pager, so initData must create it
        // first, and initListeners needs the views to exist.
        initData();
        initViews();
        initListeners();

        setPageTitle(getString(R.string.txt_maintain_detect));
        setRightText(R.string.txt_requirement_history);

        // When logged out, a single placeholder page keeps the carousel from being empty; tapping
        // it leads to login through onCarClick.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            List<MyCarModel> list = new ArrayList<MyCarModel>();
            MyCarModel emptyCar = new MyCarModel();
            emptyCar.setIsEmpty(true);
            list.add(emptyCar);
            carAdapter.addItems(list);
            // The indicator is refreshed and reattached after every adapter change so its dot
            // count matches the pages.
            pageIndicator.notifyDataSetChanged();
            pageIndicator.setViewPager(viewPager);

            selectedCar = list.get(0);
            viewPager.setCurrentItem(0, true);
        }

        // Listens for the "finish.activity" action, registered through the base class helper.
        FinishActivityReceiver finishActivityReceiver = new FinishActivityReceiver(this);
        IntentFilter finishAcitivityIntentFilter = new IntentFilter("finish.activity");
        registerReceiverWithFilter(finishActivityReceiver, finishAcitivityIntentFilter);

    }


    @Override
    protected void initData() {
        carAdapter = new MaintainDetectCarAdapter(this);
        carAdapter.setOnCarClickListener(this);
    }

    @Override
    protected void initViews() {
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(carAdapter);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setSnap(true);
        pageIndicator.setFillColor(resources.getColor(R.color.blue_4798d6));
        pageIndicator.setStrokeColor(resources.getColor(R.color.gray_99));
        pageIndicator.setPageColor(resources.getColor(R.color.gray_99));

        buyTimeLayout = (RelativeLayout) findViewById(R.id.layout_buy_time);
        buyTimeText = (TextView) findViewById(R.id.tv_buy_time);
        mileEdit = (EditText) findViewById(R.id.et_mile);
        lastMileEdit = (EditText) findViewById(R.id.et_last_mile);
        startDetectButton = (Button) findViewById(R.id.btn_start_detect);
    }

    @Override
    protected void initListeners() {
        startDetectButton.setOnClickListener(this);
        buyTimeLayout.setOnClickListener(this);
        // The listener goes on the indicator, which takes over the pager's page-change callbacks
        // once setViewPager attaches it and passes them on.
        pageIndicator.setOnPageChangeListener(new CarPageChangeListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_detect;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onRequestResult(int requestId, Req.Result result, BaseResponseData data) {
        try {
            switch (requestId) {
                // Matches the request id sent in requestMyCars.
                case 100:
                    if (RequestResultHelper.checkResult(context, result, data)) {
                        if (data instanceof MyCarResponse.MyCarData) {
                            List<MyCarModel> list = ((MyCarResponse.MyCarData) data).getData().getList();
                            // Cleared before either branch, so cars from an earlier response never
                            // stay visible.
                            carAdapter.clear();
                            if (list == null) {
                                selectedCar = null;
                                pageIndicator.notifyDataSetChanged();
                                pageIndicator.setViewPager(viewPager);
                            } else {
                                // Removes the stored cars matching flag 0 and the current user,
                                // then inserts the fresh list, so the local store mirrors the
                                // server.
                                CarDao.getInstance(context).deleteByOnlineAndUser(0, UserInfoStore.getInstance().getUserId());
                                CarDao.getInstance(context).insertAll(list, UserInfoStore.getInstance().getUserId());

                                // The placeholder is added after the database insert, so it is
                                // shown but never stored.
                                if (list.size() < MAX_CAR_COUNT) {
                                    MyCarModel emptyCar = new MyCarModel();
                                    emptyCar.setIsEmpty(true);
                                    list.add(emptyCar);
                                }
                                carAdapter.addItems(list);

                                pageIndicator.notifyDataSetChanged();
                                pageIndicator.setViewPager(viewPager);

                                // Selection is set here directly, because setCurrentItem does not
                                // report onPageSelected when the pager is already on page 0.
                                selectedCar = list.get(0);
                                viewPager.setCurrentItem(0, true);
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
        // Runs for every click, so the keyboard is gone before any dialog, toast or navigation.
        hideKeyboard(mileEdit);
        switch (v.getId()) {
            // tv_right is the title bar's right text set in onCreate; the history screen needs a
            // login.
            case R.id.tv_right:
                if (UserInfoStore.getInstance().isLoggedIn()) {
                    ActivityNavigator.getInstance().openMaintainRequirements(context);
                } else {
                    ActivityNavigator.getInstance().openLogin(context);
                }
                break;
            case R.id.btn_start_detect:
                startDetect();
                break;
            case R.id.layout_buy_time:
                try {
                    DialogUtils.showDatePickerDialog(context, buyYear, buyMonth, buyDay, new BuyTimeSetListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void startDetect() {
        // Checks run in order: network, login, a car is selected, it is not the placeholder, its
        // car info is complete, then current mileage, optional last mileage, and buy date. The
        // first failing check shows its message and stops.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getString(R.string.txt_network_is_not_available));
        } else if (UserInfoStore.getInstance().isLoggedIn()) {
            if (selectedCar == null) {
                showToast(getString(R.string.txt_get_car_info_failed));
            } else if (selectedCar.isEmpty()) {
                // A count of 1 means the placeholder is the only page, so the user has no cars yet
                // and is told to add one instead of choosing one.
                if (carAdapter.getCount() == 1) {
                    showToast(getString(R.string.txt_add_car_first));
                } else {
                    showToast(getString(R.string.txt_choose_car_first));
                }
            } else {
                if (checkCarInfo(selectedCar)) {
                    String mile = mileEdit.getText().toString();
                    if (TextUtils.isEmpty(mile)) {
                        showToastRes(R.string.txt_input_mile_tips);
                    } else {
                        int m = Integer.parseInt(mile);
                        // A current mileage of 0 is rejected.
                        if (m == 0) {
                            showToast(getString(R.string.txt_input_correct_mile));
                        } else {
                            String lastMile = lastMileEdit.getText().toString();
                            // Last mileage is optional. When given, it must be nonzero and
                            // strictly less than the current mileage: with current 12000, a last
                            // of 12000 is rejected and 8000 passes.
                            if (!TextUtils.isEmpty(lastMile)) {
                                int l = Integer.parseInt(lastMile);
                                if (l == 0) {
                                    showToast(getString(R.string.txt_input_correct_last_mile));
                                    return;
                                } else if (l >= m) {
                                    showToast(getString(R.string.txt_mile_tips));
                                    return;
                                }
                            }

                            if (buyYear == 0) {
                                showToast(getString(R.string.txt_choose_buy_time_first));
                            } else {
                                // The entered values are written onto the selected car model,
                                // which is then wrapped and handed to the result screen.
                                selectedCar.setMile(mile);
                                // Adds 1 to turn the picker's zero-based month into a calendar
                                // month: March arrives as 2 and is submitted as 3.
                                selectedCar.setBuyTime(
                                        String.format(getString(R.string.txt_date_format_detect_submit), buyYear, buyMonth + 1, buyDay));
                                // May be an empty string when no last mileage was entered.
                                selectedCar.setLastMile(lastMile);

                                MaintainModel maintainModel = new MaintainModel();
                                maintainModel.setCar(selectedCar);
                                ActivityNavigator.getInstance().openMaintainDetectResult(context, maintainModel);
                            }
                        }
                    }

                }
            }
        } else {
            ActivityNavigator.getInstance().openLogin(context);
        }
    }

    /**
     * Returns true only when all four ids are positive. Otherwise it shows the brand-info message
     * and returns false; a null car returns false without a message.
     */
    private boolean checkCarInfo(MyCarModel car) {
        boolean result = false;
        if (car != null) {
            if (car.getCar_brand_id() > 0
                    && car.getCar_pin_info_id() > 0
                    && car.getCar_style_id() > 0
                    && car.getCar_type_id() > 0) {
                result = true;
            } else {
                showToast(getString(R.string.txt_choose_car_brand_info));
                result = false;
            }
        }
        return result;
    }

    /**
     * Stores the raw picker values so the next picker opens on the chosen date, while the label
     * shows the month plus 1.
     */
    void showBuyTime(int year, int month, int day) {
        buyYear = year;
        buyMonth = month;
        buyDay = day;
        buyTimeText.setText(String.format(getString(R.string.txt_date_format_detect_show), year, month + 1, day));
    }

    @Override
    public void onCarClick(MyCarModel car) {
        // Null is ignored. The placeholder opens the add-car screen, or login when logged out, and
        // a real car opens the edit screen with that car's model.
        if (car != null) {
            if (car.isEmpty()) {
                if (UserInfoStore.getInstance().isLoggedIn()) {
                    ActivityNavigator.getInstance().openEditCarInfo(context, EditCarInfoActivity.ENTER_MODE.ADD_ENTER);
                } else {
                    ActivityNavigator.getInstance().openLogin(context);
                }
            } else {
                ActivityNavigator.getInstance().openEditCarInfoWithModel(
                        context, EditCarInfoActivity.ENTER_MODE.MY_CARS_LIST_ENTER, car);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestMyCars();
    }

    private void requestMyCars() {
        if (UserInfoStore.getInstance().isLoggedIn()) { //如果登录，请求列表
            // The response arrives in onRequestResult with request id 100.
            CarRequest.getInstance().sendRequest(this, 100, UserInfoStore.getInstance().getUserId());
        }
    }

    /**
     * Holds the activity weakly so an open dialog does not keep it alive; a date picked after the
     * activity is collected is dropped.
     */
    private static class BuyTimeSetListener implements DatePickerDialog.OnDateSetListener {

        private WeakReference<MaintainDetectActivity> activityWeakReference;

        BuyTimeSetListener(MaintainDetectActivity activity) {
            activityWeakReference = new WeakReference<MaintainDetectActivity>(activity);
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            MaintainDetectActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.showBuyTime(year, month, day);
            }
        }
    }

    /**
     * Tracks the visible page as the selected car. The selection may be the placeholder, which
     * startDetect rejects.
     */
    private static class CarPageChangeListener implements ViewPager.OnPageChangeListener {

        private WeakReference<MaintainDetectActivity> activityWeakReference;

        CarPageChangeListener(MaintainDetectActivity activity) {
            activityWeakReference = new WeakReference<MaintainDetectActivity>(activity);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            MaintainDetectActivity activity = activityWeakReference.get();
            if (activity != null) {
                // The position indexes the adapter's list, which includes the placeholder page, so
                // the placeholder can become the selection.
                activity.selectedCar = activity.carAdapter.getItem(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
