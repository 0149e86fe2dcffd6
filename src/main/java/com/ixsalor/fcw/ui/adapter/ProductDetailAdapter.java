/*
 * Binds ProductModel entries to rows listing each product's shop name, quantity and price, with
 * row views reused through a holder kept in the tag. The quantity is shop_num passed into the
 * txt_count format string. The price is shop_price formatted by FormatUtil.formatNoDecimals and
 * then passed into txt_price.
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
import com.ixsalor.fcw.util.FormatUtil;

public class ProductDetailAdapter extends BaseListAdapter<ProductModel> {
	private Context context;
	private Resources resources;
	private ViewHolder holder;

	public ProductDetailAdapter(Context context) {
		this.context = context;
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated without a parent and caches its three text views in the tag, and a
		// reused row takes them back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_maintain_requirement_detail_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProductModel product = getItems().get(position);
		if (product != null) {
			String productName = product.getShop_name();
			// An empty name clears the text so a reused row doesn't keep the previous product's
			// name.
			if(!TextUtils.isEmpty(productName)){
				holder.name.setText(productName);
			}else{
				holder.name.setText("");
			}
			holder.count.setText(String.format(context.getString(R.string.txt_count),product.getShop_num()));
			holder.price.setText(String.format(context.getString(R.string.txt_price),FormatUtil.formatNoDecimals(product.getShop_price())));
		}
		return convertView;
	}

	@Override
	protected void onLoadMore() {
	}

	class ViewHolder {
		TextView name;
		TextView count;
		TextView price;
	}

}
