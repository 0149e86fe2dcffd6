/*
 * Shows a swipeable gallery of store images passed as JSON in the "img_urls" extra, with an
 * "n/total" counter. onCreate builds the adapter, then the views, then the page listener, then
 * loads the images. The adapter must exist before initViews attaches it to the pager, and
 * countView must be found before loadImages writes to it.
 */
package com.ixsalor.fcw.ui.activity.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.StoreImgModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.StoreGalleryAdapter;
import com.ixsalor.fcw.widget.viewpager.AutoScrollViewPager;

import java.util.List;

public class StoreGalleryActivity extends BaseComponentActivity {
    /**
     * Package-visible so StoreGalleryPageListener can read the page count and update the counter.
     */
    StoreGalleryAdapter adapter;
    private AutoScrollViewPager viewPager;
    TextView countView;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        initData();
        initViews();
        initListeners();
        loadImages();
    }

    @Override
    public void initData() {
        adapter = new StoreGalleryAdapter(this);

    }

    @Override
    public void initViews() {
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        countView = (TextView) findViewById(R.id.tv_count);
    }

    @Override
    public void initListeners() {
        viewPager.setOnPageChangeListener(new StoreGalleryPageListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_gallery;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
        // Do nothing
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }

    private void loadImages() {
        String imgUrls = getIntent().getStringExtra("img_urls");
        if (!TextUtils.isEmpty(imgUrls)) {
            try {
                // img_urls holds a JSON array of {img_url} objects; bad JSON is caught and printed,
                // leaving the gallery empty.
                List<StoreImgModel> imgList = new Gson().fromJson(imgUrls, new StoreImageListType(this).getType());
                if (imgList != null && imgList.size() > 0) {
                    adapter.addImages(imgList);
                    // The counter starts on the first image; for example, 3 images show "1/3". A
                    // missing, empty or unparsable extra leaves the counter untouched.
                    countView.setText("1/" + adapter.getCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
