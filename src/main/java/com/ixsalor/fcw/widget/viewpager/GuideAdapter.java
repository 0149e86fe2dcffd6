package com.ixsalor.fcw.widget.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The four guide pages, each a full page of its own colour (the app ships no guide pictures).
 */
public class GuideAdapter extends RecyclingPagerAdapter {

	private static final int[] PAGE_COLORS = {0xff3a8ee6, 0xff2bb673, 0xffff8a00, 0xffe64a3a};

	private final Context context;

	public GuideAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		View page = convertView != null ? convertView : new View(context);
		page.setBackgroundColor(PAGE_COLORS[position]);
		return page;
	}

	@Override
	public int getCount() {
		return PAGE_COLORS.length;
	}
}
