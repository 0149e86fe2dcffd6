/*
 * Lists the shop names of ProductModel items, one text view per row, reusing inflated rows through
 * a ShopNameViewHolder stored as the view tag; it attaches no click handling.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.ProductModel;

public class ShopNameAdapter extends BaseListAdapter<ProductModel> {
	/**
	 * Reassigned on each getItemView call to the holder of the row being bound.
	 */
	private ShopNameViewHolder holder;
	private Context context;
	private Resources resources;

	public ShopNameAdapter(Context context) {
		super();
		this.context = context;
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ShopNameViewHolder();
			// Only a fresh inflation looks up the text view; recycled rows take it from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_maintain_order_confirm_list_item, null);
			holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
			convertView.setTag(holder);
		} else {
			holder = (ShopNameViewHolder) convertView.getTag();
		}
		final ProductModel model = getItems().get(position);
		if (model != null) {
			String productName = model.getShop_name();
			// An empty or null name sets an empty string so a reused row drops the previous
			// product's name.
			if (!TextUtils.isEmpty(productName)) {
				holder.productName.setText(productName);
			} else {
				holder.productName.setText("");
			}
		}
		return convertView;
	}

	@Override
	protected void clear() {
	}

	class ShopNameViewHolder {
		TextView productName;
	}
}
