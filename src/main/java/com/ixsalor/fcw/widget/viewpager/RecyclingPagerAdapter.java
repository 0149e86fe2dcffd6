package com.ixsalor.fcw.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A PagerAdapter built like a list adapter: pages come from getView, which gets back a page that
 * left the pager to rebind when there is one.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final Deque<View> scrap = new ArrayDeque<View>();

	/** The page for a position; convertView, when not null, is an old page to reuse. */
	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = getView(position, scrap.poll(), container);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View page = (View) object;
		container.removeView(page);
		scrap.push(page);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
