/*
 * Binds MyCarModel entries to list rows built on BaseListAdapter. Each row gets the plate, a
 * seat-count label, a brand line built from four optional model fields, a brand logo and a bottom
 * divider. getCount reports the size of the shared item list, and getItemView fills one row per
 * call using a view holder cached in the row's tag. There is no click handling, and loading more
 * is a no-op.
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
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.ImageLoaderUtil;
import com.ixsalor.fcw.util.ProvinceCodeLookup;

public class MyCarsAdapter extends BaseListAdapter<MyCarModel> {
	private Context context;
	private Resources resources;
	/**
	 * Reassigned on every bind; it holds the holder of the row being filled and carries no state
	 * between rows.
	 */
	private ViewHolder holder;


	public MyCarsAdapter(Context context) {
		this.context = context;
		resources = context.getResources();
	}


	@Override
	public int getCount() {
		return getItems().size();
	}


	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated without a parent and its child views are cached in the tag; a
		// reused row takes its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_cars_list_item, null);
			holder.carNumber = (TextView) convertView.findViewById(R.id.tv_carNumber);
			holder.carBrand = (TextView) convertView.findViewById(R.id.tv_carBrand);
			holder.seat = (TextView) convertView.findViewById(R.id.tv_seat);
			holder.brandImage = (ImageView) convertView.findViewById(R.id.iv_brand);
			holder.line = convertView.findViewById(R.id.line);
			holder.lineMargin = convertView.findViewById(R.id.line_margin);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyCarModel myCarModel = getItems().get(position);
		if (myCarModel != null) {
		    // The plate is the province name for car_area_id followed by car_number. When no name
		    // is found, car_number is shown alone.
		    String carAreaName = ProvinceCodeLookup.getNameByCode(String.valueOf(myCarModel.getCar_area_id()));
		    if(!TextUtils.isEmpty(carAreaName)){
		    	holder.carNumber.setText(carAreaName + myCarModel.getCar_number());
		    }else{
		    	holder.carNumber.setText(myCarModel.getCar_number());
		    }
		    // Seating id 100 shows the txt_seater_5 string; any other value shows txt_seater_7.
		    if(myCarModel.getSeating_id() == 100){
				holder.seat.setText(resources.getString(R.string.txt_seater_5));
			}else{
				holder.seat.setText(resources.getString(R.string.txt_seater_7));
			}
		    String brandName = myCarModel.getName();
		    String boardName =myCarModel.getP_name();
		    String year =myCarModel.getYear();
		    String output = myCarModel.getOutput();
		    // Parts are joined as name, p_name, year followed by 款, then output, each skipped when
		    // empty; for example name A, year 2016 and output 2.0T give A 2016款 2.0T.
		    StringBuilder stringBuilder = new StringBuilder();
		    holder.carBrand.setText("");
		    if(!TextUtils.isEmpty(brandName)){
		    	stringBuilder.append(brandName).append(" ");
		    }
		    if(!TextUtils.isEmpty(boardName)){
		    	stringBuilder.append(boardName).append(" ");
		    }
		    if(!TextUtils.isEmpty(year)){
		    	stringBuilder.append(year).append("款 ");
		    }
		    if(!TextUtils.isEmpty(output)){
		    	stringBuilder.append(output);
		    }
		    holder.carBrand.setText(stringBuilder.toString());
		    // The default logo goes in first so a reused row never shows the previous car's logo
		    // while the new one loads.
		    holder.brandImage.setImageDrawable(resources.getDrawable(R.drawable.img_default));
		    //车logo
		    String url = FormatUtil.getCarImageUrl(myCarModel.getCar_brand_id());
			// Here the logo loads whenever a URL exists, with no check on the brand id.
			if(!TextUtils.isEmpty(url)){
				ImageLoaderUtil.displayImage(url, holder.brandImage,ImageLoaderUtil.getDefaultOptions());
			}else{
				holder.brandImage.setImageResource(R.drawable.img_default);
			}
			//分隔
			if(position == getItems().size() -1){
				// The last row shows the full-width line and hides the indented one, and every
				// other row does the reverse; with three items, only position 2 shows line.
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
	protected void onLoadMore() {
	}
	
	class ViewHolder {
		TextView carNumber;
		TextView carBrand;
		TextView seat;
		ImageView brandImage;
		View line;
		View lineMargin;
	}

}
