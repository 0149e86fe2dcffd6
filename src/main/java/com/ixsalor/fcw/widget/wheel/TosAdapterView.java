package com.ixsalor.fcw.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group showing an adapter's items with one selected; the listener hears of each new
 * selection.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	/** Told when the selected item changes. */
	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView<?> parent);
	}

	T adapter;
	private OnItemSelectedListener listener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			onDataChanged();
		}
	};

	public TosAdapterView(Context context) {
		super(context);
	}

	/** Set once, before the view is laid out. */
	public void setAdapter(T adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		onDataChanged();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/** The selected position, or -1 when there are no items. */
	public abstract int getSelectedItemPosition();

	/** The child showing the selected item, or null. */
	public abstract View getSelectedView();

	/** Called when the adapter or its data change. */
	protected abstract void onDataChanged();

	int getCount() {
		return adapter.getCount();
	}

	/** Tells the listener about the current selection, if any (none needs onNothingSelected). */
	void fireSelected() {
		View view = getSelectedView();
		if (listener != null && view != null) {
			int position = getSelectedItemPosition();
			listener.onItemSelected(this, view, position, adapter.getItemId(position));
		}
	}
}
