/*
 * Handles clicks on a product row's view button: it captures the adapter, row position and model
 * when the row is bound, and on click sends action code 1 with them to the adapter's listener if
 * one is set.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.ProductModel;

class CategoryProductClickListener implements View.OnClickListener {
    final ProductCategoryAdapter adapter;
    final int position;
    final ProductModel model;

    CategoryProductClickListener(ProductCategoryAdapter categoryAdapter, int itemPosition, ProductModel productModel) {
        adapter = categoryAdapter;
        position = itemPosition;
        model = productModel;
    }

    public void onClick(View view) {
        // The listener is read at click time, so one set after the row was bound still receives
        // the click.
        if (adapter.listener != null)
            adapter.listener.onAction(1, position, model);
    }
}
