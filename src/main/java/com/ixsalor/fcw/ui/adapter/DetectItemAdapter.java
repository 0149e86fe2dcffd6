/*
 * Shows inspection result items with a check icon, a name and a color-coded status, and reports
 * row clicks by position through DetectItemClickListener. Status codes 1, 2 and 3 map to
 * must-replace in red, advise-check in orange and advise-keep in green. Any other code clears the
 * text and uses the dark color. The last row shows the line view and hides the line_margin view;
 * every other row does the opposite.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.DetectItemModel;

public class DetectItemAdapter extends BaseListAdapter<DetectItemModel> {

	private ViewHolder holder;
	/**
	 * Package-private so DetectItemClickListener can read it at click time. While it is null,
	 * clicks go unhandled.
	 */
	OnItemClickListener listener;
	private Context context;
	/**
	 * Cached once so each bind can look up status colors without fetching resources again.
	 */
	private Resources resources;
	
	
    public static interface OnItemClickListener { 
        void onItemClick(int position);
    }  
    
    public void setOnItemClickListener(OnItemClickListener listener){
    	this.listener = listener;
    }
	
	
	public DetectItemAdapter(Context context) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_maintain_detect_result_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_hook);
			holder.container = (LinearLayout) convertView.findViewById(R.id.layout_container);
			holder.lineView = convertView.findViewById(R.id.line);
			holder.lineMarginView = convertView.findViewById(R.id.line_margin);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DetectItemModel model = getData().get(position);
		if (model != null) {
			// The icon is set in both branches, so a recycled row does not keep the previous
			// item's checked state.
			if(model.isChecked()) {
				holder.checkIcon.setImageResource(R.drawable.icon_checked);
			} else {
				holder.checkIcon.setImageResource(R.drawable.icon_uncheck);
			}
			
			String name = model.getName();
			if(TextUtils.isEmpty(name)) {
				holder.nameView.setText("");
			} else {
				holder.nameView.setText(name);
			}
			
			int status = model.getStatus();
			// Example: status 2 shows the advise-check text in orange, while status 0 or 4 falls
			// to the last branch with empty text.
			if (status == 1) {
				holder.statusView.setText(context.getString(R.string.txt_must_replace));
				holder.statusView.setTextColor(resources.getColor(R.color.red_ff5858));
			
			} else if (status == 2) {
				holder.statusView.setText(context.getString(R.string.txt_advice_check));
				holder.statusView.setTextColor(resources.getColor(R.color.orange_fe7800));
				
			} else if (status == 3) {
				holder.statusView.setText(context.getString(R.string.txt_advice_keep));
				holder.statusView.setTextColor(resources.getColor(R.color.green_00c300));
				
			} else {
				holder.statusView.setText("");
				holder.statusView.setTextColor(resources.getColor(R.color.dark_txt_color));
			}
			
			// A new listener carrying this bind's position replaces the old one, so a recycled row
			// reports its current position.
			holder.container.setOnClickListener(new DetectItemClickListener(this, position));
			
			// Example: with 4 items, only position 3 shows lineView and hides lineMarginView.
			// Positions 0 to 2 show the margin line instead.
			if (position == (getData().size() - 1)) {
				holder.lineMarginView.setVisibility(View.GONE);
				holder.lineView.setVisibility(View.VISIBLE);
				
			} else {
				holder.lineMarginView.setVisibility(View.VISIBLE);
				holder.lineView.setVisibility(View.GONE);
			}
			
		}
		
		return convertView;
	}

	
	class ViewHolder {
		TextView nameView;
		TextView statusView;
		View lineView;
		View lineMarginView;
		ImageView checkIcon;
		LinearLayout container;
	}
	
	
	@Override
	protected void clear() {

	}
	

}
