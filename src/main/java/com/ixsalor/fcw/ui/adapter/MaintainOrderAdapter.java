/*
 * Binds each OrderModel to an order-list row whose layout depends on the order's show type: type 3
 * hides the action button and shows the rating bar and lottery button, type 2 shows the action and
 * lottery buttons, and any other type shows only the action button. getStatusText and
 * getActionText turn the same show type into the status and button strings. Button clicks go
 * through OrderPrimaryClickListener and OrderLotteryClickListener to the OnOrderActionListener,
 * and those handlers are only attached when a listener was set before the row is bound.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.util.FormatUtil;

public class MaintainOrderAdapter extends BaseListAdapter<OrderModel> {
	private OrderViewHolder holder;
	private LayoutInflater inflater;
	private Context context;
	private Resources resources;

	/**
	 * Package-private so both click listeners can call it directly.
	 */
	OnOrderActionListener listener;

	public MaintainOrderAdapter(Context context) {
		super();
		this.context = context;
		// The inflater is created once here rather than on every row.
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.fragment_maintain_order_list_item, null);
			holder.carNumber = (TextView) convertView.findViewById(R.id.tv_car_number);
			holder.orderId = (TextView) convertView.findViewById(R.id.tv_order_id);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.serviceName = (TextView) convertView.findViewById(R.id.tv_service_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn);
			holder.lotteryButton = (Button) convertView.findViewById(R.id.btn_lottery);
			holder.storeName = (TextView) convertView.findViewById(R.id.tv_store_name);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_star);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		OrderModel model = getItems().get(position);
		if (model != null) {
			// Every branch sets the action button, rating bar and lottery button visibility and
			// the status colour, because a recycled row may have shown an order of another type.
			if (model.getShow_type() == 3) {
				holder.actionButton.setVisibility(View.GONE);
				holder.ratingBar.setVisibility(View.VISIBLE);
				// The attitude count is used as the star rating, and only type 3 orders show it.
				holder.ratingBar.setRating(model.getAttitude_count());
				holder.status.setTextColor(resources.getColor(R.color.dark_txt_color));
				holder.lotteryButton.setVisibility(View.VISIBLE);
			} else if (model.getShow_type() == 2) {
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.ratingBar.setVisibility(View.GONE);
				holder.status.setTextColor(resources.getColor(R.color.orange_fe7800));
				holder.lotteryButton.setVisibility(View.VISIBLE);
			} else {
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.ratingBar.setVisibility(View.GONE);
				holder.status.setTextColor(resources.getColor(R.color.green_00c300));
				holder.lotteryButton.setVisibility(View.GONE);
			}
			// For a show type outside 1 to 3 both helpers return an empty string, leaving the
			// button and status texts blank.
			holder.actionButton.setText(getActionText(model.getShow_type()));
			holder.status.setText(getStatusText(model.getShow_type()));
			String carNumber = model.getCar_name();
			if (!TextUtils.isEmpty(carNumber)) {
				holder.carNumber.setText(carNumber);
			} else {
				holder.carNumber.setText("");
			}
			// The numeric order id is converted to a string and placed into the order_no format
			// string.
			holder.orderId.setText(String.format(context.getString(R.string.order_no), String.valueOf(model.getOrder_id())));
			holder.date.setText(model.getCtime());
			// The price is formatted to one decimal place, then placed into the txt_price format
			// string.
			holder.price.setText(String.format(context.getString(R.string.txt_price), FormatUtil.formatFloatOneDecimal(model.getPrice())));
			if (!TextUtils.isEmpty(model.getStore_name())) {
				holder.storeName.setText(model.getStore_name());
			} else {
				holder.storeName.setText("");
			}
			if (!TextUtils.isEmpty(model.getService_name())) {
				holder.serviceName.setText(model.getService_name());
			} else {
				holder.serviceName.setText("");
			}
			// Handlers are attached only when a listener exists, because both click listeners call
			// it without a null check.
			if (listener != null) {
				holder.actionButton.setOnClickListener(new OrderPrimaryClickListener(this, model));
				holder.lotteryButton.setOnClickListener(new OrderLotteryClickListener(this, model));
			}
		}
		return convertView;
	}

	/**
	 * Maps 1, 2 and 3 to the txt_wait_service, txt_wait_comment and trade_complete strings; any
	 * other value gives an empty string.
	 */
	private String getStatusText(int showType) {
		String statusText = "";
		switch (showType) {
		case 1:
			statusText = context.getString(R.string.txt_wait_service);
			break;
		case 2:
			statusText = context.getString(R.string.txt_wait_comment);
			break;
		case 3:
			statusText = context.getString(R.string.trade_complete);
			break;
		}
		return statusText;
	}

	/**
	 * Maps 1, 2 and 3 to the txt_service_completed, txt_to_comment and txt_share_now strings; any
	 * other value gives an empty string.
	 */
	private String getActionText(int showType) {
		String actionText = "";
		switch (showType) {
		case 1:
			actionText = context.getString(R.string.txt_service_completed);
			break;
		case 2:
			actionText = context.getString(R.string.txt_to_comment);
			break;
		case 3:
			actionText = context.getString(R.string.txt_share_now);
			break;
		}
		return actionText;
	}

	@Override
	protected void clear() {
	}

	/**
	 * Receives the clicked order with an action mode: 7 or 9 from the main button, 8 from the
	 * lottery button.
	 */
	public interface OnOrderActionListener {
		public void onAction(OrderModel model, int actionMode);
	}

	public void setListener(OnOrderActionListener listener) {
		this.listener = listener;
	}

	class OrderViewHolder {
		TextView carNumber;
		TextView orderId;
		TextView date;
		TextView status;
		TextView serviceName;
		TextView price;
		TextView storeName;
		Button actionButton;
		Button lotteryButton;
		RatingBar ratingBar;

	}
}
