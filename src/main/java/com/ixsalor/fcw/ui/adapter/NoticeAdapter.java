/*
 * Binds NotificationModel entries to list rows showing the push content, the creation time, an
 * unread dot and a divider, reusing row views through a holder kept in the tag. Empty content or
 * time clears the text, so a reused row never shows the previous notice's values.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.NotificationModel;

public class NoticeAdapter extends BaseListAdapter<NotificationModel> {
	private Context context;
	private Resources resources;
	private ViewHolder holder;

	public NoticeAdapter(Context context) {
		this.context = context;
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated without a parent and its views are cached once in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mine_notice_list_item, null);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.dot = (ImageView) convertView.findViewById(R.id.iv_dot);
			holder.line = convertView.findViewById(R.id.line);
			holder.lineMargin = convertView.findViewById(R.id.line_margin);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NotificationModel notice = getItems().get(position);
		if (notice != null) {
			String content = notice.getPush_content();
			if (!TextUtils.isEmpty(content)) {
				holder.content.setText(content);
			} else {
				holder.content.setText("");
			}
			// An is_read value of 1 hides the dot; any other value, 0 included, counts as unread
			// and shows it.
			if (notice.getIs_read() == 1) {
				holder.dot.setVisibility(View.GONE);
			} else {
				holder.dot.setVisibility(View.VISIBLE);
			}
			String date = notice.getCtime();
			if (!TextUtils.isEmpty(date)) {
				holder.date.setText(date);
			} else {
				holder.date.setText("");
			}
			
			// Only the last position shows the full line; with five notices, position 4 gets line
			// and positions 0 to 3 get the indented margin line.
			if(position == getItems().size() -1){
				holder.lineMargin.setVisibility(View.GONE);
				holder.line.setVisibility(View.VISIBLE);
			}else{
				holder.lineMargin.setVisibility(View.VISIBLE);
				holder.line.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	protected void onLoadMore() {
	}

	class ViewHolder {
		TextView content;
		TextView date;
		ImageView dot;
		View line;
		View lineMargin;
	}

}
