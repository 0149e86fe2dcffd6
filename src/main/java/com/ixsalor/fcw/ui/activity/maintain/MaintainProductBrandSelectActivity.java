/*
 * Shows the brands a product can be swapped to and passes the chosen replacement back to the
 * caller. onCreate reads the product from the intent and sends request 102 with the user id and
 * the product's shop id. onRequestResult fills the list, or shows the empty view when the reply
 * fails, has the wrong type or holds no brands. Tapping a brand opens the replace page with
 * request code 100. When that page returns RESULT_OK with a product, onActivityResult copies the
 * product into this page's own result and closes.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainResponse;
import com.ixsalor.fcw.model.viewmodel.BrandModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.BrandAdapter;
import com.ixsalor.fcw.util.LogUtil;

import java.util.List;

public class MaintainProductBrandSelectActivity extends BasePtrListActivity {
    private static final String TAG = MaintainProductBrandSelectActivity.class.getSimpleName();

    private TextView emptyView;

    /**
     * The product being replaced, taken from the intent. It is needed both to send the brand
     * request and to open the replace page, and a brand tap does nothing while it is null.
     */
    private ProductModel product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews has to run before requestBrands, because a failed or empty reply writes to
        // emptyView.
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_brand_select));
        product = getIntent().getParcelableExtra(ProductModel.TAG);
        // If the intent has no product, no request is sent and the list stays as the base class
        // built it.
        requestBrands(product);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        emptyView = (TextView) findViewById(R.id.empty_view);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_product_brand_select;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new BrandAdapter(this);
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected View createFooterView() {
        return null;
    }

    @Override
    protected void onItemClicked(int position) {
        // The adapter items are BrandModel objects because setListData is fed the brand list from
        // the 102 reply.
        BrandModel brand = (BrandModel) adapter.getItems().get(position);
        if (product != null && brand != null) {
            // Request code 100 must match the check in onActivityResult so the replacement product
            // can be passed back up.
            ActivityNavigator.getInstance().openMaintainProductReplace(context, product, brand,100);
        }
    }

    @Override
    protected void onItemLongClicked(int position) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
        try {
            LogUtil.logDebug(TAG, "requestCode ---> " + requestCode);
            // 102 is the code requestBrands sends, so replies to other requests are ignored here.
            if (requestCode == 102) {
                if (!RequestResultHelper.checkResult(context, result, data)) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (!(data instanceof MaintainResponse.MaintainBrandListResponse)) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // Runs before the brand list is read, so it also runs when the reply then turns
                // out empty.
                refreshAdapter();
                List<BrandModel> brands = ((MaintainResponse.MaintainBrandListResponse) data).getData().getList();
                if (brands == null || brands.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                setListData(brands);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestBrands(ProductModel product) {
        if (product != null) {
            OrderRequest.getInstance().sendRequest(context,
                    102,
                    UserInfoStore.getInstance().getUserId(),
                    String.valueOf(product.getShop_id()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data == null) {
                    // closePage runs on every path here, with or without a returned product.
                    closePage();
                } else {
                    // The replace page stores its chosen product under ProductModel.TAG, and it is
                    // read back with that same key.
                    ProductModel result = data.getParcelableExtra(ProductModel.TAG);
                    if (result == null) {
                        closePage();
                    } else {
                        // The product is rewrapped under the same key, so the activity that opened
                        // this page can read it the same way.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(ProductModel.TAG, result);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        closePage();
                    }
                }
            }
        }
    }
}
