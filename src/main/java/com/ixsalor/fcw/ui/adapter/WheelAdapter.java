/*
 * Supplies string items to a wheel picker built on TosGallery, inflating each entry as a
 * WheelTextView 50 dp tall with text size 25. getItem builds a new view instead of returning the
 * string. setItems swaps the array and triggers a redraw, and a null array gives a count of zero.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.util.DensityUtils;
import com.ixsalor.fcw.widget.wheel.TosGallery;
import com.ixsalor.fcw.widget.wheel.WheelTextView;

 public class WheelAdapter extends BaseAdapter{
	
		private String[] items = null;
		private LayoutInflater inflater;
		private ViewHolder holder;
		private int itemHeight;
		private Context context;
		
		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}
		
		public WheelAdapter(Context context, String[] items) {
			this.items = items;
			this.context = context;
			// Converts 50 dp to pixels once for this context, so every row gets the same pixel
			// height.
			itemHeight = DensityUtils.dip2px(context, 50.0F);
			inflater = LayoutInflater.from(context);
		}
		
		public void setItems(String[] items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return this.items != null ? this.items.length : 0;
		}

		public View getItemAt(int position) {
			// Passing a null convertView forces a new inflate on each call, so the returned item
			// is a fresh view rather than the string.
			return getView(position, null, null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.layout_wheel_item, null);
				holder.itemText = (WheelTextView) convertView.findViewById(R.id.wheelTextView);
				// Gallery layout params make the row fill the width and fix its height to
				// itemHeight.
				holder.itemText.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The text size is reapplied on every bind, including binds of recycled rows.
			holder.itemText.setTextSize(25.0F);
			
			// The position must lie within the array. A null or empty entry is shown as empty
			// text.
			String item = items[position];
			if (!TextUtils.isEmpty(item)) {
				holder.itemText.setText(item);
			} else {
				holder.itemText.setText("");
			}
			return convertView;
		}
		
		
		class ViewHolder{
			WheelTextView itemText;
		}
	
	}
