/*
 * Binds tag models into buttons showing the tag name. A selected model gets a blue background with
 * white text; any other gets a gray-edged background with dark text. The adapter holds no
 * selection state itself; each TagModel's selected flag decides the look on every bind.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.TagModel;

/**
 * 标签
 */
public class TagAdapter extends BaseListAdapter<TagModel> {

	private ViewHolder holder;
	private Context context;
	
	
	public TagAdapter(Context context) {
		this.context = context;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_tag, null);
			holder.button = (Button) convertView.findViewById(R.id.btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TagModel model = getData().get(position);
		if (model != null) {
			String tagName = model.getTag_name();
			// An empty name becomes empty text, so a recycled button drops the previous tag.
			if(TextUtils.isEmpty(tagName)) {
				holder.button.setText("");
				
			} else {
				holder.button.setText(tagName);
			}
			
			holder.button.setBackgroundResource(R.drawable.btn_gray_edge);
			
			// Each branch sets both background and text color, because a recycled button may carry
			// the other state's styling.
			if (model.isSelected()) {
				holder.button.setBackgroundResource(R.drawable.btn_blue);
				holder.button.setTextColor(context.getResources().getColor(R.color.white));
				
			} else {
				holder.button.setBackgroundResource(R.drawable.btn_gray_edge);
				holder.button.setTextColor(context.getResources().getColor(R.color.dark_txt_color));
			}
		}

		return convertView;
	}
	
	
	class ViewHolder {
		Button button;
	}
	
	
	@Override
	protected void clear() {

	}
	
	
}
