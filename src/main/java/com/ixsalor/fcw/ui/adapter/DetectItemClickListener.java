/*
 * Relays a row container click to the detect adapter's item listener, passing the position
 * captured at bind time.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;

class DetectItemClickListener implements View.OnClickListener {
	
	final DetectItemAdapter adapter;
	
	final int position;
	
	DetectItemClickListener(DetectItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is checked on each click, so a null listener makes the click a no-op.
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position);
		}
	}
	
}
