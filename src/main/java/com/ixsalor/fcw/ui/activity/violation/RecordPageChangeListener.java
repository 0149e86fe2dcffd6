/*
 * Reacts to pager page selection by posting message 1 for the third page or message 2 for the
 * others to the activity's handler. RecordHandler then hides or shows the select-all view and
 * footer.
 */
package com.ixsalor.fcw.ui.activity.violation;

import android.support.v4.view.ViewPager;

class RecordPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final ViolationRecordActivity activity;

	RecordPageChangeListener(ViolationRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// 第三页隐藏全选与合计栏，其它页显示
		if (position != 2) {
			// For pages 0 and 1, message 2 also recomputes the total for the newly shown tab.
			activity.handler.sendEmptyMessageDelayed(2, 400);
		} else {
			activity.handler.sendEmptyMessageDelayed(1, 400);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}
