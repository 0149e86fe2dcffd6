/*
 * Binds RequirementModel rows into list-item views. Each row shows a status chosen by type, the
 * mileage, the creation date and the car number. Row views are inflated once and reused through a
 * holder stored in the view tag. getCount reads the base class's item list, so rows come from
 * setData or addData.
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

/**
 * Lists requirements. Types 1–2, 3–4 and 5–6 each share one status text and colour.
 */
public class QuotedPriceNoticeAdapter extends BaseListAdapter<RequirementModel> {
	/**
	 * Points at the holder of whichever row was bound last. Each row keeps its own holder in its
	 * view tag.
	 */
	private RequirementViewHolder holder;
	private Context context;
	private Resources resources;

	public QuotedPriceNoticeAdapter(Context context) {
		super();
		this.context = context;
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		// Null entries are counted as rows but get no binding, so they show whatever a reused view
		// held before.
		return getItems().size();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new RequirementViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_quote_price_notice_list_item, null);
			holder.mileageText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.carNumber = (TextView) convertView.findViewById(R.id.tv_car_number);
			convertView.setTag(holder);
		} else {
			holder = (RequirementViewHolder) convertView.getTag();
		}
		RequirementModel model = getItems().get(position);
		// A null model leaves the inflated or recycled row untouched.
		if (model != null) {
			// Types outside 1..6 leave the status text and colour from the reused row. Types 1 and
			// 2 put getCount() into txt_store_quote_price_d.
			switch (model.getType()) {
			case 1:
			case 2:
				// Red marks the quote stage. For example, type 2 with a count of 3 formats 3 into
				// the quote text and colours it red.
				holder.status.setText(String.format(context.getString(R.string.txt_store_quote_price_d), model.getCount()));
				holder.status.setTextColor(resources.getColor(R.color.red_ff5858));
				break;
			case 3:
			case 4:
				holder.status.setText(R.string.txt_wait_service);
				holder.status.setTextColor(resources.getColor(R.color.green_00c300));
				break;
			case 5:
			case 6:
				holder.status.setText(R.string.trade_complete);
				holder.status.setTextColor(resources.getColor(R.color.dark_txt_color));
				break;
			}
			// car_km fills txt_car_service_d and is shown in the tv_name view, held as
			// mileageText.
			holder.mileageText.setText(String.format(resources.getString(R.string.txt_car_service_d), model.getCar_km()));

			String date = model.getCtime();
			// Clearing on an empty or null date stops a recycled row from keeping the previous
			// row's date.
			if (TextUtils.isEmpty(date)) {
				holder.date.setText("");
			} else {
				holder.date.setText(date);
			}

			String carNumber = model.getCar_number();
			// Cleared for the same reason as the date, so a reused row never shows another
			// requirement's car number.
			if (TextUtils.isEmpty(carNumber)) {
				holder.carNumber.setText("");
			} else {
				holder.carNumber.setText(carNumber);
			}
		}
		return convertView;
	}

	@Override
	protected void clear() {
	}

	class RequirementViewHolder {
		TextView mileageText;
		TextView status;
		TextView date;
		TextView carNumber;
	}
}
