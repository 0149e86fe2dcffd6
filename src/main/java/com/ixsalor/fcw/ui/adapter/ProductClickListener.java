package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.ProductModel;

/**
 * Forwards a tap as onItemButtonClick(1, position, product); the tap is ignored while the owner's
 * listener is null.
 */
class ProductClickListener implements View.OnClickListener{
	final ProductReplaceAdapter owner;
	final int position;
	final ProductModel product;

	ProductClickListener(ProductReplaceAdapter adapter, int itemPosition, ProductModel model) {
		owner = adapter;
		position = itemPosition;
		product = model;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemButtonClick(1, position, product);
		}
	}

}
