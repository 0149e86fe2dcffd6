/*
 * Tapping a tag flips its selection flag, so a second tap deselects it, and the adapter is
 * refreshed to redraw the list; every item in the adapter's data is cast to TagModel.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.model.viewmodel.TagModel;

class ServiceTagClickListener implements
		AdapterView.OnItemClickListener {

	final CommentServiceActivity activity;

	ServiceTagClickListener(CommentServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		boolean selected = ((TagModel) activity.tagAdapter.getData()
				.get(position)).isSelected();
		((TagModel) activity.tagAdapter.getData().get(position))
				.setIsSelected(!selected);
		activity.tagAdapter.notifyDataSetChanged();
	}

}
