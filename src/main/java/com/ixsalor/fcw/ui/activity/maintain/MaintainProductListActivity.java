/*
 * Lists products that arrive as a JSON string in the "PRODUCT_JSON" intent extra. parseProducts
 * turns the string into ProductModel objects with Gson, sorts them with IndexComparator and hands
 * them to the list. If the string is empty, has no items or is not valid JSON, the empty view is
 * shown instead. Each row's action callback opens the detail page for that row's shop id.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.ui.activity.base.BasePtrListActivity;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.ui.adapter.ProductCategoryAdapter;
import com.ixsalor.fcw.widget.indexlist.IndexComparator;

import java.util.Collections;
import java.util.List;

public class MaintainProductListActivity extends BasePtrListActivity implements ProductCategoryAdapter.OnProductActionListener {
    private static final String TAG = MaintainProductListActivity.class.getSimpleName();

    /**
     * Created in initData, which runs before parseProducts, so the sort never sees a null
     * comparator that was meant to be set.
     */
    private IndexComparator comparator;

    private TextView emptyView;

    private String productJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData and initViews must run before parseProducts, which uses both the comparator and
        // emptyView.
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_product_list));
        productJson = getIntent().getStringExtra("PRODUCT_JSON");
        parseProducts(productJson);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new ProductCategoryAdapter(this);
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

    }

    @Override
    protected void onItemLongClicked(int position) {

    }

    @Override
    protected void loadData() {

    }

    private void parseProducts(String productJson) {
        if (TextUtils.isEmpty(productJson)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        try {
            // The token supplies the generic list type that Gson needs to build a List of
            // ProductModel, not a list of untyped maps.
            MaintainProductListTypeToken token = new MaintainProductListTypeToken(this);
            Gson gson = new Gson();
            List<ProductModel> productModelList = gson.fromJson(productJson, token.getType());
            if (productModelList != null && productModelList.size() > 0) {
                // Sorting before display keeps the order set by IndexComparator, whatever order
                // the JSON gave.
                Collections.sort(productModelList, comparator);
                setListData(productModelList);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (JsonSyntaxException e) {
            emptyView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        comparator = new IndexComparator();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_product_list;
    }

    @Override
    protected void initViews() {
        emptyView = (TextView) findViewById(R.id.empty_view);
    }

    @Override
    protected void initListeners() {
        ((ProductCategoryAdapter) adapter).setListener(this);
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onAction(int action, int position, ProductModel product) {
        // Every action and position opens the same detail page, keyed by the product's shop id as
        // a string.
        ActivityNavigator.getInstance().openMaintainProductDetail(context, String.valueOf(product.getShop_id()));
    }
}
