package com.ixsalor.fcw.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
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

		@Override
		public void onInvalidated() {
			onDataChanged();
		}
	};

	public TosAdapterView(Context context) {
		super(context);
	}

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(T adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		onDataChanged();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/** The selected position, or -1 when there are no items. */
	public abstract int getSelectedItemPosition();

	/** The child showing the selected item, or null. */
	public abstract View getSelectedView();

	public abstract void setSelection(int position);

	/** Called when the adapter or its data change. */
	protected abstract void onDataChanged();

	int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Tells the listener about the current selection. */
	void fireSelected() {
		if (listener == null) {
			return;
		}
		View view = getSelectedView();
		int position = getSelectedItemPosition();
		if (view != null && position >= 0) {
			listener.onItemSelected(this, view, position, adapter.getItemId(position));
		} else {
			listener.onNothingSelected(this);
		}
	}
}
