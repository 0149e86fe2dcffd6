/*
 * Handles a tap on an order-type row. It shares the activity's 800 ms debounce through
 * lastClickTime, marks only the tapped row selected, refreshes the list, and closes the menu with
 * the tapped position as the type to show.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.model.viewmodel.OrderTypeModel;

import java.util.List;

class OrderTypeClickListener implements
		AdapterView.OnItemClickListener {
	final MyOrdersActivity activity;
	
	OrderTypeClickListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		if (System.currentTimeMillis() - activity.lastClickTime <= 800) {
			return;
		}

		activity.lastClickTime = System.currentTimeMillis();

		List<OrderTypeModel> arr = activity.orderTypeAdapter.getData();

		OrderTypeModel item;
		for (int i = 0; i < arr.size(); i++) {
			if (i == position) {
				item = arr.get(i);
				item.setIsSelected(true);
			} else {
				item = arr.get(i);
				item.setIsSelected(false);
			}
		}

		activity.orderTypeAdapter.notifyDataSetChanged();

		activity.hideOrderTypeMenu(position);
	}

};
