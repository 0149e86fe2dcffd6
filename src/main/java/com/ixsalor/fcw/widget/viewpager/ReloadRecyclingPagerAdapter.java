package com.ixsalor.fcw.widget.viewpager;

import java.util.List;

/**
 * A RecyclingPagerAdapter over a list whose pages are all rebuilt on notifyDataSetChanged, so a
 * cleared and refilled list never leaves stale pages behind.
 */
public abstract class ReloadRecyclingPagerAdapter extends RecyclingPagerAdapter {

	/** The items, one a page. */
	public abstract List<?> getItems();

	/** The items, as the car pagers name them. */
	public List<?> getCarList() {
		return getItems();
	}

	/** The item of a page, typed as the caller takes it. */
	@SuppressWarnings("unchecked")
	public <E> E getItem(int position) {
		return (E) getItems().get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
