/*
 * Shows a recommended product list and lets the user swap single items before going on to order
 * confirmation. onCreate reads a MaintainModel and a prepared product list response from the
 * intent, shows the products sorted by IndexComparator, and registers a receiver for the
 * "finish.activity" action. The replace action remembers the row and opens brand select with
 * request code 100. The result from that chain swaps the row for the returned product. The next
 * button writes every current row as JSON into the MaintainModel and opens order confirmation.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.MaintainProductListResponse;
import com.ixsalor.fcw.model.viewmodel.MaintainModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.RecommendAdapter;
import com.ixsalor.fcw.widget.MListView;
import com.ixsalor.fcw.widget.indexlist.IndexComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaintainRecommendActivity extends BaseComponentActivity implements RecommendAdapter.OnRecommendActionListener {
    private static final String TAG = MaintainRecommendActivity.class.getSimpleName();

    private MListView listView;
    private RecommendAdapter adapter;
    private Button nextButton;
    private TextView emptyView;
    private ScrollView scrollView;

    /**
     * The row index that a replace started from. onActivityResult removes that index, so the
     * adapter order must not change between the tap and the result.
     */
    private int selectedPosition;

    /**
     * Comes in as a Parcelable extra, not from a network request, so onRequestResult has nothing
     * to handle.
     */
    private MaintainProductListResponse response;
    private IndexComparator comparator;

    private MaintainModel maintain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListeners();
        setPageTitle(getString(R.string.txt_maintain_recommend));
        maintain = (MaintainModel) getIntent().getSerializableExtra(MaintainModel.TAG);
        response = getIntent().getParcelableExtra(MaintainProductListResponse.TAG);
        showProducts(response);
        registerReceiverWithFilter(new RecommendFinishReceiver(this), new IntentFilter("finish.activity"));
    }

    private void showProducts(MaintainProductListResponse response) {
        if (response == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        List<ProductModel> products = response.getData().getList();
        if (products != null && products.size() > 0) {
            // The list is sorted in place before it is shown, so the rows follow IndexComparator
            // order, and selectedPosition refers to that order.
            Collections.sort(products, comparator);
            adapter.clearData();
            adapter.setData(products);
            scrollView.smoothScrollTo(0, 0);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        comparator = new IndexComparator();
        adapter = new RecommendAdapter(this);
    }

    @Override
    protected void initViews() {
        listView = (MListView) findViewById(R.id.lv);
        listView.setAdapter(adapter);

        nextButton = (Button) findViewById(R.id.btn_next);
        emptyView = (TextView) findViewById(R.id.empty_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    @Override
    protected void initListeners() {
        adapter.setListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_recommend;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result result, BaseResponseData data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // With no rows there is nothing to order, so the page shows a toast and stays
                // open.
                if (adapter.getCount() == 0) {
                    showToast(getString(R.string.txt_no_suitable_product));
                    return;
                }
                // Every row in the adapter is serialized, not just one chosen row. Replacements
                // made so far are part of the JSON.
                String select = new Gson().toJson(adapter.getItems());
                maintain.setProductJson(select);
                ActivityNavigator.getInstance().openMaintainOrderConfirm(context, maintain);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAction(int action, int position, ProductModel product) {
        if (product == null) {
            return;
        }
        // 0 = replace, 1 = detail
        if (action == 0) {
            selectedPosition = position;
            // Request code 100 matches the check in onActivityResult. Brand select passes the
            // replace page's result back under the same code.
            ActivityNavigator.getInstance().openMaintainProductBrandSelect(context, product, 100);
        } else if (action == 1) {
            ActivityNavigator.getInstance().openMaintainProductDetail(context, String.valueOf(product.getShop_id()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    ProductModel result = data.getParcelableExtra(ProductModel.TAG);
                    if (result != null) {
                        // A copy is built so the adapter can be cleared and refilled. For example,
                        // with rows [A, B, C], a replace from position 1 and a returned D, the
                        // list becomes [A, C, D] and is then re-sorted.
                        List<ProductModel> products = new ArrayList<>();
                        products.addAll(adapter.getItems());
                        products.remove(selectedPosition);
                        products.add(result);
                        // The list is re-sorted because the new product was added at the end.
                        Collections.sort(products, comparator);
                        adapter.clearData();
                        adapter.setData(products);
                        scrollView.smoothScrollTo(0, 0);
                    }
                }
            }
        }
    }
}
