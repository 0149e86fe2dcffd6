/*
 * Shows a swipeable guide in an AutoScrollViewPager backed by GuideAdapter and reveals an enter
 * button only on its last page. onCreate runs initData, initViews and initListeners in that order,
 * which matters because initListeners attaches the click listener to the enterLayout found in
 * initViews.
 */
package com.ixsalor.fcw.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.widget.viewpager.AutoScrollViewPager;
import com.ixsalor.fcw.widget.viewpager.GuideAdapter;

public class GuideActivity extends BaseComponentActivity implements ViewPager.OnPageChangeListener {

    private GuideAdapter adapter;

    private AutoScrollViewPager viewPager;

    private LinearLayout enterLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initViews();

        initListeners();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        adapter = new GuideAdapter(this);
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // The activity itself listens to page changes so onPageSelected can toggle the enter
        // button.
        viewPager.setOnPageChangeListener(this);

        enterLayout = (LinearLayout) findViewById(R.id.layout_enter);
    }

    @Override
    protected void initListeners() {
        // Taps on the enter layout go to a GuideEnterListener that holds this activity.
        enterLayout.setOnClickListener(new GuideEnterListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void setPageTitle(String title) {

    }

    @Override
    public void setPageState(int resid) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRequestResult(int taskId, Req.Result status, BaseResponseData data) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Visibility follows the selected index: with 3 pages, indices 0 and 1 hide the enter
        // layout and index 2, the last, shows it.
        if (i == adapter.getCount() - 1) {
            enterLayout.setVisibility(View.VISIBLE);
        } else {
            enterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
