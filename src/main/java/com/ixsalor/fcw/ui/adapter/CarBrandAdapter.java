/*
 * Binds car brand entries into list rows that show the brand name, a logo loaded from the
 * formatted pin id, and a letter header on only the first row of each sort-letter group. Header
 * visibility comes from getSortLetter and getPositionForSection, which both read the same backing
 * list. Headers therefore group correctly only when the list is ordered by sort letter.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.CarBrand;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.ImageLoaderUtil;

/**
 * <P> 车辆品牌
 */
public class CarBrandAdapter extends BaseListAdapter<CarBrand> {

	private Context context;
	private ViewHolder holder;
	
	
	public CarBrandAdapter(Context context) {
		this.context = context;
	}
	

	@Override
	public int getCount() {
		return getData().size();
	}


	@Override
	protected View createItemView(int position, View convertView,
			ViewGroup parent) {
		// A null convertView means there is no recycled row to reuse. A new row is inflated, and
		// its child views are cached in a holder stored as the view tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_car_brand_selected_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.categoryContainer = (RelativeLayout) convertView.findViewById(R.id.category);
			holder.categoryIndexView = (TextView) convertView.findViewById(R.id.categoryIndex);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CarBrand b = getData().get(position);
		if (b != null) {	
			
			// Example: rows with letters A, A, B give sections 'A', 'A', 'B'. The search returns
			// 0, 0 and 2, so only rows 0 and 2 show the header.
			int section = getSortLetter(position);
			int sectionPosition = getPositionForSection(section);
			if (position == sectionPosition) {
				holder.categoryContainer.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(b.getSortLetters())) {
					holder.categoryIndexView.setText(b.getSortLetters());
				}
			} else {
				holder.categoryContainer.setVisibility(View.GONE);
			}
			
			holder.nameView.setText(b.getName());
			// The logo is first reset to the default image, so a recycled row does not show the
			// previous brand's logo while the new image loads.
			holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_default));
			
			String url = FormatUtil.formatNoDecimals(b.getPin_id());
			ImageLoaderUtil.displayImage(url, holder.imageView, ImageLoaderUtil.getDefaultOptions());
		}
		return convertView;
	}

	
	class ViewHolder {
		TextView nameView;
		RelativeLayout categoryContainer;
		TextView categoryIndexView;
		ImageView imageView;
	}
	
	
	@Override
	protected void clear() {

	}
	
	
	/**
	 * Returns the first character of the sort letters as its int code. The sort letters must be
	 * non-empty, or charAt throws.
	 */
	public int getSortLetter(int position) {
		CarBrand b = getData().get(position);
		return b.getSortLetters().charAt(0);
	}
	
	
	/**
	 * 根据分类首字母的Char ascii值获取其第一次出现的位置，没有则返回-1
	 */
	public int getPositionForSection(int section) {
		// This is a linear scan, so each call is O(n) and binding every row is O(n²). It compares
		// against the uppercased first character, so only an uppercase section value can match.
		for (int i = 0; i < getCount(); i++) {
			char firstChar = getData().get(i).getSortLetters().toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
	

}
