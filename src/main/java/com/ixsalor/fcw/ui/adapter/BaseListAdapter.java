package com.ixsalor.fcw.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters, the list twin of RecyleAdapterBase: holds the rows and hands each
 * row view to the subclass's getItemView or createItemView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private final List<T> data = new ArrayList<T>();

	public List<T> getData() {
		return data;
	}

	public List<T> getDataList() {
		return data;
	}

	public List<T> getItems() {
		return data;
	}

	public List<T> getList() {
		return data;
	}

	public List<T> getPayTypeList() {
		return data;
	}

	/**
	 * Replaces the rows; a null list leaves none.
	 */
	public void setData(List<T> list) {
		data.clear();
		addData(list);
	}

	public void setItems(List<T> list) {
		setData(list);
	}

	/**
	 * Appends the rows of a non-null list.
	 */
	public void addData(List<T> list) {
		if (list != null) {
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void addItems(List<T> list) {
		addData(list);
	}

	public void addItem(T item) {
		data.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Removes all rows, then lets the subclass reset its own state through clear, reset or
	 * onReset.
	 */
	public void clearData() {
		data.clear();
		clear();
		reset();
		onReset();
		notifyDataSetChanged();
	}

	protected void clear() {
	}

	protected void reset() {
	}

	protected void onReset() {
	}

	/**
	 * Runs each time the last row is bound.
	 */
	protected void onLoadMore() {
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == getCount() - 1) {
			onLoadMore();
		}
		return getItemView(position, convertView, parent);
	}

	/**
	 * Row factory: subclasses override this one or createItemView.
	 */
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	protected View createItemView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
