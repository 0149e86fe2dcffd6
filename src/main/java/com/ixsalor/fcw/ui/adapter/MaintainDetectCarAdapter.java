/*
 * Binds MyCarModel entries to pages of a recycling pager through RecyleAdapterBase, which owns the
 * item list and calls getItemView for each position. Each page shows either an empty placeholder
 * layout or the car's plate, seat count, brand line and brand logo. Every non-null model also gets
 * a click handler on the row container that carries this adapter and the model.
 * setOnCarClickListener stores the callback in the package-visible listener field, and loading
 * more is a no-op.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.ImageLoaderUtil;
import com.ixsalor.fcw.util.ProvinceCodeLookup;

public class MaintainDetectCarAdapter extends RecyleAdapterBase<MyCarModel>{
	private final LayoutInflater inflater;
	private Context context;
	private Resources resources;
	/**
	 * Reassigned from the view's tag on every getItemView call, so it only ever points at the row
	 * currently being filled and carries nothing between rows.
	 */
	private ViewHolder holder;
	OnCarClickListener listener;
	
	public void setOnCarClickListener(OnCarClickListener listener){
		this.listener = listener;
	}

	public MaintainDetectCarAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		resources = context.getResources();
	}

	public interface OnCarClickListener {
		public void onCarClick(MyCarModel car);
	}

	@Override
	protected void onLoadMore() {
		// Nothing more to load.
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// New views inflate the item layout without a parent and cache their children in a
		// ViewHolder kept as the view's tag; reused views take that holder back, so findViewById
		// runs once per view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_maintain_detect_car_item, null);
			holder.carNumber = (TextView) convertView.findViewById(R.id.tv_carNumber);
			holder.carBrand = (TextView) convertView.findViewById(R.id.tv_carBrand);
			holder.seat = (TextView) convertView.findViewById(R.id.tv_seat);
			holder.brandImage = (ImageView) convertView.findViewById(R.id.iv_brand);
			holder.carInfoLayout = (RelativeLayout)convertView.findViewById(R.id.layout_car_info);
			holder.container = (FrameLayout)convertView.findViewById(R.id.layout_container);
			holder.emptyLayout = (LinearLayout)convertView.findViewById(R.id.layout_empty);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyCarModel carModel = getItems().get(position);
		if (carModel != null) {
			// An empty model hides the car details and shows the placeholder, and none of the car
			// fields are bound in that case.
			if(carModel.isEmpty()){
				holder.carInfoLayout.setVisibility(View.GONE);
				holder.emptyLayout.setVisibility(View.VISIBLE);
				
			}else{
				holder.carInfoLayout.setVisibility(View.VISIBLE);
				holder.emptyLayout.setVisibility(View.GONE);
				// Seating id 100 selects the txt_seater_5 string; every other value, 0 included,
				// selects txt_seater_7.
				if(carModel.getSeating_id() == 100){
					holder.seat.setText(resources.getString(R.string.txt_seater_5));
				}else{
					holder.seat.setText(resources.getString(R.string.txt_seater_7));
				}
			    // The plate is the province name for car_area_id followed by car_number; when no
			    // name is found, the plate text is cleared.
			    String carAreaName = ProvinceCodeLookup.getNameByCode(String.valueOf(carModel.getCar_area_id()));
			    if(!TextUtils.isEmpty(carAreaName)){
			    	holder.carNumber.setText(carAreaName + carModel.getCar_number());
			    }else{
			    	holder.carNumber.setText("");
			    }
			    String brandName = carModel.getName();
			    String boardName =carModel.getP_name();
			    String year =carModel.getYear();
			    String output = carModel.getOutput();
			    // Each non-empty part is appended with its separator: with name A, p_name B, year
			    // 2015 and output 1.6L the text is A B 2015款 1.6L. If output is empty the text
			    // keeps a trailing space, and if all four parts are empty it is blank.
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
			    // The default logo is set first so a reused view does not keep the previous car's
			    // logo while the new one loads.
			    holder.brandImage.setImageDrawable(resources.getDrawable(R.drawable.img_default));
			    //车logo
			    String url = FormatUtil.getCarImageUrl(carModel.getCar_brand_id());
				// The remote logo is loaded only when a URL was built and the brand id is
				// non-zero; otherwise the default image stays.
				if(!TextUtils.isEmpty(url)&& carModel.getCar_brand_id() !=0){
					ImageLoaderUtil.displayImage(url, holder.brandImage,ImageLoaderUtil.getDefaultOptions());
				}else{
					holder.brandImage.setImageResource(R.drawable.img_default);
				}	
			}
			// Set for empty and filled models alike and replaced on each bind, so the handler
			// always carries the model currently shown.
			holder.container.setOnClickListener(new MyCarClickListener(this,carModel));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView carNumber;
		TextView carBrand;
		TextView seat;
		ImageView brandImage;
		FrameLayout container;
		RelativeLayout carInfoLayout;
		LinearLayout emptyLayout;
	}

}
