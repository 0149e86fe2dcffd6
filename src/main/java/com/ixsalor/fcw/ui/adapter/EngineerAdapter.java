/*
 * Binds each EngineerModel to an engineer-selection row showing the adapter-wide store name, the
 * engineer's name, background and skill, a formatted price, a photo, a star rating with its
 * one-decimal grade, and an order count. Rows are inflated once and their views cached in an
 * EngineerViewHolder kept as the view tag. Each bind attaches a new EngineerClickListener to the
 * confirm button, which forwards the row's position and model to the listener given to
 * setListener.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.EngineerModel;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.ImageLoaderUtil;

public class EngineerAdapter extends BaseListAdapter<EngineerModel> {
	private EngineerViewHolder holder;
	private Context context;
	private Resources resources;
	/**
	 * Shared by every row and read only while binding, so a new value shows on rows bound after it
	 * is set.
	 */
	private String storeName;

	/**
	 * Package-private so EngineerClickListener can read it at click time; while it is null,
	 * confirm clicks do nothing.
	 */
	OnEngineerActionListener listener;

	public EngineerAdapter(Context context) {
		super();
		this.context = context;
		resources = context.getResources();
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new EngineerViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_maintain_engineer_select_list_item, null);
			holder.storeName = (TextView) convertView.findViewById(R.id.tv_store_name);
			holder.engineerName = (TextView) convertView.findViewById(R.id.tv_engineer_name);
			holder.background = (TextView) convertView.findViewById(R.id.tv_engineer_background);
			holder.specialty = (TextView) convertView.findViewById(R.id.tv_engineer_specialty);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.grade = (TextView) convertView.findViewById(R.id.tv_grade);
			holder.orderCount = (TextView) convertView.findViewById(R.id.tv_order_count);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb);
			holder.confirmButton = (Button) convertView.findViewById(R.id.btn_confirm);
			holder.header = (ImageView) convertView.findViewById(R.id.iv_header);
			convertView.setTag(holder);
		} else {
			holder = (EngineerViewHolder) convertView.getTag();
		}
		final EngineerModel model = getItems().get(position);
		if (model != null) {
			// An empty storeName leaves the text view untouched, so a recycled row keeps its
			// earlier store text or the layout's default.
			if (!TextUtils.isEmpty(storeName)) {
				holder.storeName.setText(storeName);
			}
			String name = model.getStaff_name();
			if (TextUtils.isEmpty(name)) {
				holder.engineerName.setText("");
			} else {
				holder.engineerName.setText(name);
			}
			String background = model.getStaff_content();
			if (TextUtils.isEmpty(background)) {
				holder.background.setText("");
			} else {
				holder.background.setText(background);
			}
			String skill = model.getStaff_skill();
			if (TextUtils.isEmpty(skill)) {
				holder.specialty.setText("");
			} else {
				holder.specialty.setText(skill);
			}
			// The price is formatted with no decimals and placed into the txt_work_cost format
			// string.
			holder.price.setText(String.format(context.getString(R.string.txt_work_cost), FormatUtil.formatNoDecimals(model.getStaff_price())));
			// The placeholder is set before loading so a reused row does not briefly show another
			// engineer's photo.
			holder.header.setImageDrawable(resources.getDrawable(R.drawable.img_default));
			String url = model.getStaff_img();
			if (!TextUtils.isEmpty(url)) {
				ImageLoaderUtil.displayImage(url, holder.header, ImageLoaderUtil.getDefaultOptions());
			} else {
				holder.header.setImageResource(R.drawable.img_default);
			}
			// One grade value drives both the star rating and the one-decimal text beside it.
			holder.ratingBar.setRating(model.getStaff_grade());
			holder.grade.setText(FormatUtil.formatFloatOneDecimal(model.getStaff_grade()));
			holder.orderCount.setText(String.format(context.getString(R.string.txt_order_count), model.getStaff_order_num()));
			// A new listener on each bind ties the button to this row's current position and
			// model, replacing the one left from the view's previous item.
			holder.confirmButton.setOnClickListener(new EngineerClickListener(this, position, model));
		}
		return convertView;
	}

	@Override
	protected void clear() {
	}

	/**
	 * EngineerClickListener calls this with action mode 5 and the clicked row's position and
	 * model.
	 */
	public interface OnEngineerActionListener {
		public void onAction(int actionMode, int position, EngineerModel model);
	}

	public void setListener(OnEngineerActionListener listener) {
		this.listener = listener;
	}

	private static class EngineerViewHolder {
		TextView storeName;
		TextView engineerName;
		TextView background;
		TextView specialty;
		TextView price;
		TextView grade;
		TextView orderCount;
		RatingBar ratingBar;
		Button confirmButton;
		ImageView header;
	}
}
