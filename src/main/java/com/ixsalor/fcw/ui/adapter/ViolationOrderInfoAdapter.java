/*
 * Lists the violation records of an order, each with its city-prefixed address and one price. The
 * price is either the overdue fine or the agent fee, chosen for all rows by the overdue flag
 * passed to the constructor. removeItem deletes a record by position and triggers a redraw.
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
public class ViolationOrderInfoAdapter extends BaseListAdapter<IllegalModel> {

	private ViewHolder holder;
	/**
	 * Fixed for the adapter's lifetime. true shows getOverdueFine on every row, false shows
	 * getAgentFee.
	 */
	private boolean overdue;
	private Context context;
	private Resources resources;
	
	
	public ViolationOrderInfoAdapter(Context context, boolean overdue) {
		this.context = context;
		this.resources = context.getResources();
		this.overdue = overdue;
	}


	@Override
	public int getCount() {
		return getData().size();
	}
	
	
	public void removeItem(int position) {
		// Negative positions are ignored. A position at or beyond the list size is not checked
		// here and is passed straight to remove.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_violation_order_detail_info_list_item, null);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		IllegalModel model = getData().get(position);
		if (model != null) {
			// Example: constructed with overdue true, a row shows its overdue fine, formatted
			// without decimals, inside the txt_price template.
			if (overdue) {
				holder.priceView.setText(String.format(resources.getString(R.string.txt_price), FormatUtil.formatNoDecimals(model.getOverdueFine())));
			} else {
				holder.priceView.setText(String.format(resources.getString(R.string.txt_price), FormatUtil.formatNoDecimals(model.getAgentFee())));
			}
			
			String address = model.getAddress();
			if (!TextUtils.isEmpty(address)) {
				// The city name is wrapped in 【】 and placed before the address. An empty address
				// clears the text instead.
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
