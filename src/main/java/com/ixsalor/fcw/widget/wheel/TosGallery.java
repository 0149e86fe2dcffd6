package com.ixsalor.fcw.widget.wheel;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * A vertical strip of adapter items, dragged and flung with the finger, that always comes to rest
 * with one item in the middle: that item is the selection. Each child's tag is its child index,
 * so a listener can reach the neighbours of the selected view.
 */
public class TosGallery extends TosAdapterView<Adapter> {

	/** Size of an item in the strip. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	private static final int VISIBLE_ITEMS = 5;

	private final SparseArray<View> views = new SparseArray<View>();
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	/** Position at the middle, in items; fractional while moving. */
	private float scroll;
	private float lastY;
	private int notified = -1;
	private View selectedView;
	int itemHeight;

	private final Runnable notifier = new Runnable() {
		@Override
		public void run() {
			fireSelected();
		}
	};

	public TosGallery(Context context) {
		super(context);
		scroller = new Scroller(context);
		setWillNotDraw(false);
	}

	@Override
	public int getSelectedItemPosition() {
		return getCount() == 0 ? -1 : Math.round(scroll);
	}

	@Override
	public View getSelectedView() {
		return selectedView;
	}

	public void setSelection(int position) {
		scroller.forceFinished(true);
		setScroll(position);
	}

	@Override
	protected void onDataChanged() {
		views.clear();
		itemHeight = 0;
		notified = -1;
		setScroll(scroll);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(VISIBLE_ITEMS * itemHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		removeAllViewsInLayout();
		selectedView = null;
		int count = getCount();
		if (count == 0 || itemHeight() == 0) {
			return;
		}
		int width = r - l;
		int selected = getSelectedItemPosition();
		float firstTop = (b - t - itemHeight) / 2f - scroll * itemHeight;
		int first = Math.max(0, (int) Math.floor(-firstTop / itemHeight));
		int last = Math.min(count - 1, (int) Math.ceil((b - t - firstTop) / itemHeight) - 1);
		for (int position = first; position <= last; position++) {
			View child = item(position);
			child.setTag(String.valueOf(getChildCount()));
			addViewInLayout(child, -1, child.getLayoutParams(), true);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			int top = Math.round(firstTop + position * itemHeight);
			child.layout(0, top, width, top + itemHeight);
			if (position == selected) {
				selectedView = child;
			}
		}
		if (selected != notified) {
			notified = selected;
			post(notifier);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCount() == 0 || itemHeight == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				setScroll(scroll + (lastY - event.getY()) / itemHeight);
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A fling comes to rest about a quarter second of its speed further on.
				velocityTracker.computeCurrentVelocity(1000);
				int target = Math.round(scroll - velocityTracker.getYVelocity() / itemHeight / 4);
				target = Math.max(0, Math.min(target, getCount() - 1));
				velocityTracker.recycle();
				velocityTracker = null;
				int from = Math.round(scroll * itemHeight);
				scroller.startScroll(0, from, 0, target * itemHeight - from, 300);
				invalidate();
				break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setScroll((float) scroller.getCurrY() / itemHeight);
		}
	}

	private void setScroll(float value) {
		int count = getCount();
		scroll = count == 0 ? value : Math.max(0, Math.min(value, count - 1));
		requestLayout();
		invalidate();
	}

	/** The view of a position, made once per data set (never recycled, so its tag is free). */
	private View item(int position) {
		View view = views.get(position);
		if (view == null) {
			view = adapter.getView(position, null, this);
			views.put(position, view);
		}
		return view;
	}

	/** Items come with their height set in their LayoutParams (WheelAdapter's do). */
	private int itemHeight() {
		if (itemHeight == 0 && getCount() > 0) {
			itemHeight = item(0).getLayoutParams().height;
		}
		return itemHeight;
	}
}
