/*
 * Binds each BrandModel in the item list to a brand-selection row, showing its name, a logo loaded
 * from a URL over a default placeholder, an extra icon when the brand type is 2, and one of two
 * divider views depending on whether the row is last. getItemView inflates a row only when none is
 * passed in, caches its child views in a BrandViewHolder stored as the view's tag, and rebinds
 * every field on each call, so recycled rows never keep values from their earlier item.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.BrandModel;
import com.ixsalor.fcw.util.ImageLoaderUtil;

public class BrandAdapter extends BaseListAdapter<BrandModel> {
	/**
	 * Reassigned on each getItemView call to the holder of the row being bound; it carries nothing
	 * from one call to the next.
	 */
	private BrandViewHolder holder;
	private Context context;
	private Resources resources;

	public BrandAdapter(Context context) {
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
			holder = new BrandViewHolder();
			// Only a fresh inflation pays for the findViewById lookups; recycled rows get the same
			// views back from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_maintain_product_brand_select_list_item, null);
			holder.brandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
			holder.brandLogo = (ImageView) convertView.findViewById(R.id.iv_brand);
			holder.activityIcon = (ImageView) convertView.findViewById(R.id.iv_activity);
			holder.line = (View) convertView.findViewById(R.id.line);
			holder.lineMargin = (View) convertView.findViewById(R.id.line_margin);
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder) convertView.getTag();
		}
		BrandModel model = getItems().get(position);
		if (model != null) {
			String name = model.getBrand_name();
			if (TextUtils.isEmpty(name)) {
				holder.brandName.setText("");
			} else {
				holder.brandName.setText(name);
			}
			// Resetting to the placeholder first stops a recycled row from showing the previous
			// brand's logo while the new image loads.
			holder.brandLogo.setImageDrawable(resources.getDrawable(R.drawable.img_default));
			String url = model.getBrand_logo();
			if (!TextUtils.isEmpty(url)) {
				ImageLoaderUtil.displayImage(url, holder.brandLogo, ImageLoaderUtil.getDefaultOptions());
			} else {
				holder.brandLogo.setImageResource(R.drawable.img_default);
			}
			// Both branches set visibility because a reused row may still carry the other state.
			if (model.getBrand_type() == 2) {
				holder.activityIcon.setVisibility(View.VISIBLE);
			} else {
				holder.activityIcon.setVisibility(View.INVISIBLE);
			}
			// With 5 items, only position 4 shows the full line and hides the margin line;
			// positions 0 to 3 do the reverse.
			if(position == (getItems().size()-1)){
				holder.lineMargin.setVisibility(View.GONE);
				holder.line.setVisibility(View.VISIBLE);
			}else{
				holder.lineMargin.setVisibility(View.VISIBLE);
				holder.line.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	protected void clear() {
	}

	class BrandViewHolder {
		TextView brandName;
		ImageView brandLogo;
		ImageView activityIcon;
		View line;
		View lineMargin;
	}
}
