/*
 * Lists coupons with a fixed voucher title, expiry text, applicable range and a value formatted
 * without decimals. Each row's use button reports its coupon through CouponClickListener. That
 * listener reads this adapter's listener field at click time, so a listener set after rows are
 * bound still receives clicks.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.CouponModel;
import com.ixsalor.fcw.util.FormatUtil;

/**
 * <P> 优惠券列表适配器
 */
public class CouponAdapter extends BaseListAdapter<CouponModel> {

	private ViewHolder holder;
	private Context context;
	private Resources resources;
	
	/**
	 * Package-private so CouponClickListener in the same package can read it. While it is null,
	 * clicks are ignored.
	 */
	OnCouponSelectListener listener;
	
	public static interface OnCouponSelectListener {
		void onCouponSelected(CouponModel model);
	}
	
	
	public void setOnCouponSelectListener(OnCouponSelectListener listener){
		this.listener = listener;
	}
	
	
	public CouponAdapter(Context context) {
		this.context = context;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_coupon_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.expireTimeView = (TextView) convertView.findViewById(R.id.tv_expire_time);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.rangeView = (TextView) convertView.findViewById(R.id.tv_range);
			holder.useButton = (Button) convertView.findViewById(R.id.btn_use);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CouponModel model = getData().get(position);
		if (model != null) {
			
			holder.nameView.setText(context.getString(R.string.txt_voucher));
			
			String time = model.getExpire_time();
			// Expiry and range text are cleared when empty. The price is always written.
			if (!TextUtils.isEmpty(time)) {
				// The raw expiry string is inserted into the R.string.txt_expire_time template
				// through String.format.
				holder.expireTimeView.setText(String.format(context.getString(R.string.txt_expire_time), time));
			} else {
				holder.expireTimeView.setText("");
			}
			
			String range = model.getRange();
			if (!TextUtils.isEmpty(range)) {
				// The range is appended directly after the suitable-for label, with no separator
				// added here.
				holder.rangeView.setText(context.getString(R.string.txt_suitable) + range);
			} else {
				holder.rangeView.setText("");
			}
			
			// The value goes through FormatUtil.formatNoDecimals with no price template, unlike
			// the violation adapters.
			holder.priceView.setText(FormatUtil.formatNoDecimals(model.getCoupon_value()));
			
			// A new listener is attached on every bind, replacing any listener from a recycled
			// row, so the button always reports the coupon currently shown.
			holder.useButton.setOnClickListener(new CouponClickListener(this, model));
		}
		
		return convertView;
	}
	
	
	class ViewHolder {
		TextView nameView;
		TextView expireTimeView;
		TextView priceView;
		TextView rangeView;
		Button useButton;
	}
	
	
	@Override
	protected void clear() {

	}
	
	
}
