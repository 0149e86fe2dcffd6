/*
 * Lists violation records, showing each row's city-prefixed address and its fine amount in the
 * txt_price template. removeItem deletes a record by position and triggers a redraw.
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
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.util.FormatUtil;

/**
 * <P> 违章订单信息列表适配器
 */
public class ViolationOrderListAdapter extends BaseListAdapter<IllegalModel> {

	private Context context;
	private Resources resources;
	private ViewHolder holder;
	
	
	public ViolationOrderListAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
	}


	@Override
	public int getCount() {
		return getData().size();
	}
	
	
	public void removeItem(int position) {
		// Negative positions are ignored. After a removal, notifyDataSetChanged makes the list
		// rebind, so later rows move up one position.
		if (position < 0) {
			return;
		}
		getData().remove(position);
		notifyDataSetChanged();
	}
	

	@Override
	protected View createItemView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_violation_order_detail_list_item, null);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		IllegalModel model = getData().get(position);
		if (model != null) {
			
			// The fine amount is formatted without decimals and inserted into the txt_price
			// template.
			holder.priceView.setText(String.format(resources.getString(R.string.txt_price), FormatUtil.formatNoDecimals(model.getFineAmount())));
			
			String address = model.getAddress();
			if (!TextUtils.isEmpty(address)) {
				// Example: city name X and address Y give "【X】Y". An empty address leaves the
				// row's address text blank.
				holder.addressView.setText("【"+model.getCityName()+"】"+address);
			} else {
				holder.addressView.setText("");
			}
		}
		
		return convertView;
	}

	
	@Override
	protected void clear() {

	}


	class ViewHolder {
		TextView addressView;
		TextView priceView;
	}
	

}
