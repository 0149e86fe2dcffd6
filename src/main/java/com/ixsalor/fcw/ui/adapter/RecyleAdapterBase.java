/*
 * Base for recycling pager adapters that keep their items in one list. addItem, addItems and clear
 * edit that list and notify the pager, getCount reports its size, and getView asks subclasses for
 * each page view. Before building the view for the last position it calls onLoadMore, giving
 * subclasses a hook to fetch more items.
 */
package com.ixsalor.fcw.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixsalor.fcw.widget.viewpager.ReloadRecyclingPagerAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class RecyleAdapterBase<T> extends
		ReloadRecyclingPagerAdapter {
	private final List<T> items = new LinkedList<T>();

	public List<T> getItems() {
		return items;
	}

	public void addItem(T item) {
		// A null item, or a null list, is ignored and triggers no notify.
		if (item != null) {
			items.add(item);
			notifyDataSetChanged();
		}
	}

	public void addItems(List<T> items) {
		if (items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With 4 items only position 3 triggers onLoadMore, and it fires again each time that page
		// is rebuilt.
		if (position == getCount() - 1) {
			onLoadMore();
		}
		return getItemView(position, convertView, parent);
	}
	
	protected abstract View getItemView(int position, View convertView,
			ViewGroup parent);
	
	protected abstract void onLoadMore();

}
