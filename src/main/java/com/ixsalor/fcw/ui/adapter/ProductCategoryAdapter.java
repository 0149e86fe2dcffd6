/*
 * Binds ProductModel items to product rows grouped by key name: a category header appears on the
 * first row of each key name and is hidden on the rest, followed by the shop name, a logo and a
 * view button. The header marks the first occurrence found by indexOfKeyName, so only items placed
 * next to that occurrence appear grouped under it. View-button clicks go through
 * CategoryProductClickListener to the listener given to setListener.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.util.ImageLoaderUtil;

public class ProductCategoryAdapter extends BaseListAdapter<ProductModel> {
	private ProductCategoryViewHolder holder;
	private Context context;
	private Resources resources;

	/**
	 * Read at click time by CategoryProductClickListener; while null, view-button clicks do
	 * nothing.
	 */
	OnProductActionListener listener;

	public ProductCategoryAdapter(Context context) {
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
			holder = new ProductCategoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_maintain_product_list_item, null);
			holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
			holder.viewButton = (Button) convertView.findViewById(R.id.btn_view);
			holder.categoryLayout = (RelativeLayout) convertView.findViewById(R.id.category);
			holder.categoryLabel = (TextView) convertView.findViewById(R.id.categoryIndex);
			convertView.setTag(holder);
		} else {
			holder = (ProductCategoryViewHolder) convertView.getTag();
		}
		final ProductModel model = getItems().get(position);
		if (model != null) {
			int index = position;
			// show the category header only on the first item of each key name
			if (index == indexOfKeyName(getKeyName(position))) {
				holder.categoryLayout.setVisibility(View.VISIBLE);
				// An empty key name clears the label text the reused view already had.
				if (!TextUtils.isEmpty(model.getKey_name())) {
					holder.categoryLabel.setText(model.getKey_name());
				} else {
					holder.categoryLabel.setText("");
				}
			} else {
				holder.categoryLayout.setVisibility(View.GONE);
			}
			String productName = model.getShop_name();
			if (!TextUtils.isEmpty(productName)) {
				holder.productName.setText(productName);
			} else {
				holder.productName.setText("");
			}
			// The placeholder is set first so a reused row does not show the previous product's
			// logo while the new one loads.
			holder.productImage.setImageDrawable(resources.getDrawable(R.drawable.img_default));
			String url = model.getShop_logo();
			if (!TextUtils.isEmpty(url)) {
				ImageLoaderUtil.displayImage(url, holder.productImage, ImageLoaderUtil.getDefaultOptions());
			} else {
				holder.productImage.setImageResource(R.drawable.img_default);
			}
			// A new listener per bind ties the button to this row's position and model, replacing
			// the one from the view's earlier item.
			holder.viewButton.setOnClickListener(new CategoryProductClickListener(this, position, model));
		}
		return convertView;
	}

	@Override
	protected void clear() {
	}

	/**
	 * Returns the key name of the item at the given position, which must lie inside the list.
	 */
	public String getKeyName(int position) {
		return getItems().get(position).getKey_name();
	}

	/**
	 * Scans from the start and returns the first position whose key name equals the argument, or
	 * -1 if none does. With key names [A, A, B] it gives 0 for A and 2 for B, so rows 0 and 2 get
	 * headers. Each call walks up to getCount items, so binding n rows can take about n²
	 * comparisons.
	 */
	public int indexOfKeyName(String whatIndex) {
		for (int i = 0; i < getCount(); i++) {
			if (getItems().get(i).getKey_name().equals(whatIndex))
				return i;
		}
		return -1;
	}

	public interface OnProductActionListener {
		public void onAction(int actionMode, int position, ProductModel model);
	}

	public void setListener(OnProductActionListener listener) {
		this.listener = listener;
	}

	class ProductCategoryViewHolder {
		TextView productName;
		ImageView productImage;
		Button viewButton;
		RelativeLayout categoryLayout;
		TextView categoryLabel;
	}
}
