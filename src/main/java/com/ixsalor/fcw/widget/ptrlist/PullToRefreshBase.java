package com.ixsalor.fcw.widget.ptrlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around a scrolling view with a bar hidden above it and one below. Pulling
 * down at the top (refresh) or up at the bottom (load more) reveals a bar; releasing it fully
 * shown keeps it shown and calls the listener with the direction, until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Direction of a pull down from the top: refresh. */
	public static final int PULL_DOWN = 1;
	/** Direction of a pull up from the bottom: load more. */
	public static final int PULL_UP = 2;

	/** Told when a pull is released far enough. */
	public interface OnRefreshListener {
		void onRefresh(View refreshView, int direction);
	}

	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final int barHeight;
	private final int touchSlop;
	private OnRefreshListener listener;
	private float startY;
	private int pulling;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		barHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = createBar(context);
		footer = createBar(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		setPadding(0, -barHeight, 0, -barHeight);
	}

	/** Builds the scrolling view this layout wraps. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Ends a refresh or load: the bar slides back out of sight. */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = 0;
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startY = event.getY();
			pulling = 0;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0) {
			float distance = event.getY() - startY;
			if (distance > touchSlop && !refreshableView.canScrollVertically(-1)) {
				pulling = PULL_DOWN;
				startY = event.getY();
			} else if (distance < -touchSlop && !refreshableView.canScrollVertically(1)) {
				pulling = PULL_UP;
				startY = event.getY();
			}
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == 0 || refreshing) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			int distance = (int) Math.max(0, Math.min(2 * barHeight, (event.getY() - startY) / 2
					* (pulling == PULL_DOWN ? 1 : -1)));
			scrollTo(0, pulling == PULL_DOWN ? -distance : distance);
			showBar(distance >= barHeight ? "\u21bb" : pulling == PULL_DOWN ? "\u2193" : "\u2191");
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (Math.abs(getScrollY()) >= barHeight && listener != null) {
				refreshing = true;
				scrollTo(0, pulling == PULL_DOWN ? -barHeight : barHeight);
				showBar("\u2026");
				listener.onRefresh(this, pulling);
			} else {
				onRefreshComplete();
			}
		}
		return true;
	}

	private void showBar(String text) {
		(pulling == PULL_DOWN ? header : footer).setText(text);
	}

	private static TextView createBar(Context context) {
		TextView bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		bar.setTextSize(20);
		return bar;
	}
}
