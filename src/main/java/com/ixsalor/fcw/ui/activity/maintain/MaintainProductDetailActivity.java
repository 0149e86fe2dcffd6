/*
 * Shows one product's detail page for an id taken from the intent. onCreate reads that id, then
 * requestDetail sends request 111 when the id is not empty. onRequestResult passes a checked reply
 * of the right type to showDetail. showDetail puts the key/value rows into the grid, loads the
 * logo and sets the name. A field that is empty or missing keeps whatever the layout shows by
 * default.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.viewmodel.KeyValueModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.KeyValueAdapter;
import com.ixsalor.fcw.util.ImageLoaderUtil;
import com.ixsalor.fcw.widget.MGridView;

import java.util.List;

public class MaintainProductDetailActivity extends BaseComponentActivity {
    private static final String TAG = MaintainProductDetailActivity.class.getSimpleName();
    private ImageView logoView;
    private MGridView gridView;
    /**
     * Created in initData before initViews attaches it to the grid, so the grid has an adapter
     * before any reply arrives.
     */
    private KeyValueAdapter adapter;
    private TextView nameView;
    private TextView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_product_detail));
        // Callers pass the id as a string under ProductModel.TAG; the other pages in this package
        // build it from the product's shop id.
        String item_id = getIntent().getStringExtra(ProductModel.TAG);
        requestDetail(item_id);
    }

    @Override
    protected void initData() {
        adapter = new KeyValueAdapter(this);
    }

    @Override
    protected void initViews() {
        logoView = (ImageView) findViewById(R.id.iv_img);
        gridView = (MGridView) findViewById(R.id.gv_info);
        gridView.setAdapter(adapter);
        nameView = (TextView) findViewById(R.id.tv_product_name);
        detailView = (TextView) findViewById(R.id.tv_detail);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_product_detail;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
        try {
            // 111 is the code requestDetail sends, so replies to other requests are ignored here.
            if (requestCode == 111) {
                if (!RequestResultHelper.checkResult(context, result, data)) {
                    return;
                }
                if (!(data instanceof MaintainResponse.MaintainProductDetailResponse)) {
                    return;
                }
                showDetail((MaintainResponse.MaintainProductDetailResponse) data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void requestDetail(String item_id) {
        if (!TextUtils.isEmpty(item_id)) {
            OrderRequest.getInstance().requestProductDetail(context,
                    111,
                    item_id);
        }
    }

    private void showDetail(MaintainResponse.MaintainProductDetailResponse response) {
        if (response == null) {
            return;
        }
        // Each row of the grid is one key/value pair. A null list leaves the grid as it was.
        List<KeyValueModel> keyValues = response.getData().getItem().getShop_remark();
        if (keyValues != null) {
            adapter.setData(keyValues);
        }

        String logo = response.getData().getItem().getShop_logo();
        if (!TextUtils.isEmpty(logo)) {
            ImageLoaderUtil.displayImage(logo, logoView, ImageLoaderUtil.getDefaultOptions());
        }

        String name = response.getData().getItem().getShop_name();
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
    }
}
