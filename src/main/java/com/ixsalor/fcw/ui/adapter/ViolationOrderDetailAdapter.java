/*
 * Lists violation records, placing the city name in 【】 brackets before the address and putting the
 * fine amount into the txt_price template. Every bind rebuilds the row from its IllegalModel. A
 * record with an empty address shows no address text.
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
public class ViolationOrderDetailAdapter extends BaseListAdapter<IllegalModel> {

	private ViewHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private Resources resources;
	
	
	public ViolationOrderDetailAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
	}


	@Override
	public int getCount() {
		return getData().size();
	}
	

	@Override
	protected View createItemView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_violation_order_detail_list_item_2, null);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		IllegalModel model = getData().get(position);
		if (model != null) {
			// The fine amount is formatted without decimals, then inserted into the txt_price
			// string through String.format.
			holder.priceView.setText(String.format(resources.getString(R.string.txt_price), FormatUtil.formatNoDecimals(model.getFineAmount())));
			
			String address = model.getAddress();
			if (!TextUtils.isEmpty(address)) {
				// Example: city name X and address Y give "【X】Y". Only the address is checked for
				// emptiness before this is built.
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
