/*
 * Handles the replace button of a recommended product row: it captures the position and model at
 * bind time and, on click, sends action mode 0 with them to the RecommendAdapter's listener,
 * skipping the call while no listener is set.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

import com.ixsalor.fcw.model.viewmodel.ProductModel;

class RecommendReplaceClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	final int position;
	final ProductModel model;

	RecommendReplaceClickListener(RecommendAdapter recommendAdapter, int itemPosition, ProductModel productModel) {
		adapter = recommendAdapter;
		position = itemPosition;
		model = productModel;
	}

	public void onClick(View view) {
		if (adapter.listener != null)
			adapter.listener.onAction(0, position, model);
	}
}
