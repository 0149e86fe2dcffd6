/*
 * Binds RequirementModel entries to list rows with a service title, creation time, car number and
 * a coloured status label, reusing row views through a holder kept in the tag. The type field is
 * mapped in pairs to three status strings and colours. The title is car_km passed into the
 * txt_car_service_d format string. Empty time or number clears the text so reused rows start
 * blank.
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
import com.ixsalor.fcw.model.viewmodel.RequirementModel;

public class RequirementAdapter extends BaseListAdapter<RequirementModel> {

	private Context context;
	private Resources resources;
	private ViewHolder holder;

	public RequirementAdapter(Context context) {
		this.context = context;
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated without a parent and its four text views are cached in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_maintain_requirements_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.carNumber = (TextView) convertView.findViewById(R.id.tv_car_number);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RequirementModel requirement = getItems().get(position);
		if (requirement != null) {
			int status = requirement.getType();
			
			// Types 1 and 2 show the quoting text in red, 3 and 4 show wait-service in green, and
			// 5 and 6 show trade-complete in the dark colour; any other type leaves the status
			// view as it was.
			if (status == 1|| status == 2) {
				holder.status.setText(context.getString(R.string.txt_quoting));
				holder.status.setTextColor(resources.getColor(R.color.red_ff5858));
			} else if (status == 3 || status == 4) {
				holder.status.setText(R.string.txt_wait_service);
				holder.status.setTextColor(resources.getColor(R.color.green_00c300));
			}else if (status == 5 || status == 6) {
				holder.status.setText(R.string.trade_complete);
				holder.status.setTextColor(resources.getColor(R.color.dark_txt_color));
			}

			// car_km is passed as the format argument, so the title changes with each
			// requirement's mileage.
			holder.name.setText(String.format(resources.getString(R.string.txt_car_service_d), requirement.getCar_km()));
			String date = requirement.getCtime();
			if (TextUtils.isEmpty(date)) {
				holder.date.setText("");
			} else {
				holder.date.setText(date);
			}
			String number =requirement.getCar_number();
			if(TextUtils.isEmpty(number)){
				holder.carNumber.setText("");
			}else{
				holder.carNumber.setText(number);
			}
		}
		return convertView;
	}

	@Override
	protected void onLoadMore() {
	}

	class ViewHolder {
		TextView name;
		TextView date;
		TextView carNumber;
		TextView status;
	}

}
