/*
 * Binds OrderModel entries to order-list rows and routes taps on the row button to an
 * OnOrderClickListener. show_type drives how a row looks: it picks the status text and colour, the
 * button label, and whether a button or a rating bar is shown. The remaining fields are text
 * bindings, with the order id passed into the order_no format and the price formatted to one
 * decimal and passed into txt_price. The button handler is an OrderClickListener that reads the
 * listener field back from this adapter when tapped.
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

public class OrderAdapter extends BaseListAdapter<OrderModel> {
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	/**
	 * Package-visible so OrderClickListener can call it; it stays null until
	 * setOnOrderClickListener is called.
	 */
	OnOrderClickListener listener;
	private ViewHolder holder;

	public OrderAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}


	@Override
	public int getCount() {
		return getItems().size();
	}


	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated through the shared inflater with no parent, and their views are
		// cached in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fragment_my_order_list_item, null);
			holder.carNumber = (TextView) convertView.findViewById(R.id.tv_car_number);
			holder.orderId = (TextView) convertView.findViewById(R.id.tv_order_id);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.serviceName = (TextView) convertView.findViewById(R.id.tv_service_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.button = (Button) convertView.findViewById(R.id.btn);
			holder.storeName = (TextView) convertView.findViewById(R.id.tv_store_name);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_star);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderModel order = getItems().get(position);
		if (order != null) {
			//初始化
			if(order.getShow_type() ==3){
				// Type 3 swaps the button for a rating bar filled from attitude_count and shows
				// the status in the dark text colour.
				holder.button.setVisibility(View.GONE);
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.ratingBar.setRating(order.getAttitude_count());
				holder.status.setTextColor(resources.getColor(R.color.dark_txt_color));
			}else if(order.getShow_type() ==2){
				// Type 2 keeps the button and colours the status orange.
				holder.button.setVisibility(View.VISIBLE);
				holder.ratingBar.setVisibility(View.GONE);
				holder.status.setTextColor(resources.getColor(R.color.orange_fe7800));
			}else{
				// Every other type, 1 included, keeps the button and colours the status green.
				holder.button.setVisibility(View.VISIBLE);
				holder.ratingBar.setVisibility(View.GONE);
				holder.status.setTextColor(resources.getColor(R.color.green_00c300));
			}
			//车牌
			String carNumber =order.getCar_name();
			// An empty car name clears the text so a reused row does not show the previous order's
			// plate.
			if(!TextUtils.isEmpty(carNumber)){
				holder.carNumber.setText(carNumber);
			}else{
				holder.carNumber.setText("");
			}
			//订单号
			holder.orderId.setText(String.format(context.getString(R.string.order_no), String.valueOf(order.getOrder_id())));
			//状态文字
			holder.status.setText(statusText(order.getShow_type()));
			//状态按钮文字
			holder.button.setText(buttonText(order.getShow_type()));
			//时间
			holder.date.setText(order.getCtime());
			//价格
			holder.price.setText(String.format(context.getString(R.string.txt_price),FormatUtil.formatFloatOneDecimal(order.getPrice())));
			//商家名称
			String storeName =order.getStore_name();
			if(!TextUtils.isEmpty(storeName)){
				holder.storeName.setText(order.getStore_name());
			}else{
				holder.storeName.setText("");
			}
			//服务名称
			String productName = order.getService_name();
			if(!TextUtils.isEmpty(productName)){
				holder.serviceName.setText(order.getService_name());
			}else{
				holder.serviceName.setText("");
			}
			//按钮事件
			if(listener !=null){
				// Attached only when a listener is set at bind time; the handler captures this
				// row's order, so a tap reports the order shown.
				holder.button.setOnClickListener(new OrderClickListener(this,order));
			}
			
		}
		return convertView;
	}


	/**
	 * Maps show_type 1, 2 and 3 to the wait-service, wait-comment and trade-complete strings; any
	 * other value gives an empty string.
	 */
	private String statusText(int status) {
		String text = "";
		switch (status) {
		case 1:
			text = context.getString(R.string.txt_wait_service);
			break;
		case 2:
			text = context.getString(R.string.txt_wait_comment);
			break;
		case 3:
			text = context.getString(R.string.trade_complete);
			break;
		}
		return text;
	}

	/**
	 * The button label for each show_type is service-completed for 1, to-comment for 2 and
	 * share-now for 3, and empty for anything else; a type-3 row hides its button, so that label
	 * is set but not seen.
	 */
	private String buttonText(int status) {
		String text = "";
		switch (status) {
		case 1:
			text = context.getString(R.string.txt_service_completed);
			break;
		case 2:
			text = context.getString(R.string.txt_to_comment);
			break;
		case 3:
			text = context.getString(R.string.txt_share_now);
			break;
		}
		return text;
	}


	@Override
	protected void onLoadMore() {
	}
	
	/**
	 * Must be set before rows are bound, since getItemView attaches button handlers only while
	 * this is non-null.
	 */
	public void setOnOrderClickListener(OnOrderClickListener listener){
		this.listener = listener;
	}

	public interface OnOrderClickListener {
		public void onOrderClick(OrderModel order, int tag);
	}

	class ViewHolder {
		TextView orderId;
		TextView date;
		TextView status;
		TextView serviceName;
		TextView price;
		TextView storeName;
		TextView carNumber;
		Button button;
		RatingBar ratingBar;
	}

}
