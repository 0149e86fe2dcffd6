/*
 * Lists the products of one brand that can replace a given product, and returns the one the user
 * picks. onCreate reads the brand and the product from the intent, shows the brand's name, logo
 * and description, then sends request 103. The reply fills the list. Each row has two buttons: one
 * opens the product detail page, and the other picks the product. Picking sets RESULT_OK with the
 * product under ProductModel.TAG and closes. The brand select page forwards that result on.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainProductListResponse;
import com.ixsalor.fcw.model.viewmodel.BrandModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.ProductReplaceAdapter;
import com.ixsalor.fcw.util.ImageLoaderUtil;
import com.ixsalor.fcw.widget.MListView;

import java.util.List;

public class MaintainProductReplaceActivity extends BaseComponentActivity implements ProductReplaceAdapter.OnItemButtonClickListener {
    private static final String TAG = MaintainProductReplaceActivity.class.getSimpleName();

    private MListView listView;
    private ProductReplaceAdapter adapter;

    private TextView brandNameView;
    private ImageView brandLogoView;
    private TextView brandDesView;
    private TextView emptyView;
    private ScrollView scrollView;

    /**
     * The brand is read as a Serializable extra, while the product is a Parcelable. Both must be
     * present, or no request is sent.
     */
    private BrandModel brand;
    /**
     * The product being replaced. Its shop id is sent with the request and is compared against
     * each candidate to block a swap to the same shop.
     */
    private ProductModel product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_product_replace));
        brand = (BrandModel) getIntent().getSerializableExtra(BrandModel.TAG);
        product = getIntent().getParcelableExtra(ProductModel.TAG);
        // initViews has already run, so the brand views exist when they are filled here.
        showBrandInfo();
        requestProducts(product, brand);
    }

    private void showBrandInfo() {
        if (brand != null) {
            String name = brand.getBrand_name();
            if (!TextUtils.isEmpty(name)) {
                brandNameView.setText(name);
            }
            String logo = brand.getBrand_logo();
            if (!TextUtils.isEmpty(logo)) {
                ImageLoaderUtil.displayImage(logo, brandLogoView, ImageLoaderUtil.getDefaultOptions());
            }
            String des = brand.getBrand_remark();
            if (!TextUtils.isEmpty(des)) {
                brandDesView.setText(des);
            }

        }
    }

    @Override
    protected void initData() {
        adapter = new ProductReplaceAdapter(this);
    }

    @Override
    protected void initViews() {
        listView = (MListView) findViewById(R.id.lv);
        listView.setAdapter(adapter);

        brandNameView = (TextView) findViewById(R.id.tv_brand_name);
        brandLogoView = (ImageView) findViewById(R.id.iv_brand);
        brandDesView = (TextView) findViewById(R.id.tv_brand_des);
        emptyView = (TextView) findViewById(R.id.empty_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

    }

    @Override
    protected void initListeners() {
        adapter.setOnButtonClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_product_replace;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {
        if (requestCode == 103) {
            try {
                if (!RequestResultHelper.checkResult(context, result, data)) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (!(data instanceof MaintainProductListResponse)) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                List<ProductModel> temp = ((MaintainProductListResponse) data).getData().getList();
                // The old rows are cleared before the empty check, so an empty reply leaves an
                // empty list, not stale products.
                adapter.clearData();
                if (temp == null || temp.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                adapter.setData(temp);
                // The list is inside a ScrollView, so the page is scrolled back to the top to show
                // the first new row.
                scrollView.smoothScrollTo(0, 0);
            } catch (Exception e) {
                emptyView.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onItemButtonClick(int where, int position, ProductModel product) {
        if (product == null) {
            return;
        }
        // A missing original product makes both buttons do nothing, since the replace check needs
        // its shop id.
        if (this.product == null) {
            return;
        }
        /*1、点击替换：如果选择的是本店产品，那么提示不能替换。否则则替换产品。
        2、点击详情 无论那种状态，都可以点击查看产品详情
        */
        if (where == 2) {
            // Shop ids are compared as primitives. For example, if both the original and the
            // candidate have shop id 7, only a toast is shown and the page stays open.
            if (this.product.getShop_id() == product.getShop_id()) {
                showToast(getString(R.string.txt_replace_failed));
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // ProductModel.TAG is the key the brand select page reads the replacement from.
                bundle.putParcelable(ProductModel.TAG, product);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                closePage();
            }

        } else if (where == 1) {
            ActivityNavigator.getInstance().openMaintainProductDetail(context, String.valueOf(product.getShop_id()));
        }
    }

    /**
     * The three ids are sent as strings: the user id, the product's shop id and the brand id.
     */
    private void requestProducts(ProductModel product, BrandModel brand) {
        if (product != null && brand != null) {
            OrderRequest.getInstance().requestReplaceProducts(context,
                    103,
                    UserInfoStore.getInstance().getUserId(),
                    String.valueOf(product.getShop_id()),
                    String.valueOf(brand.getBrand_id()));
        }
    }
}
