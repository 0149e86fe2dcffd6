// Stand-in for Android-PullToRefresh's PullToRefreshBase (a widget): a LinearLayout holding the refreshable view that reports pulls past its ends.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	/** Told of a pull down from the start or a pull up from the end. */
	public interface OnRefreshListener2<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final float pullDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	protected PullToRefreshBase(Context context, AttributeSet attrs, T refreshableView) {
		super(context, attrs);
		setOrientation(VERTICAL);
		this.refreshableView = refreshableView;
		pullDistance = 64 * getResources().getDisplayMetrics().density;
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Ends the current refresh, so the next pull starts another. */
	public final void onRefreshComplete() {
		// Only the flag is cleared, unlike the library, which also scrolls its loading header
		// away.
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listener != null) {
			float pulled = event.getY() - downY;
			if (pulled > pullDistance && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
					&& !refreshableView.canScrollVertically(-1)) {
				refreshing = true;
				listener.onPullDownToRefresh(this);
			} else if (pulled < -pullDistance && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
					&& !refreshableView.canScrollVertically(1)) {
				refreshing = true;
				listener.onPullUpToRefresh(this);
			}
		}
		// Never intercepts, so nothing follows the finger; Android-PullToRefresh intercepts the
		// drag and slides out a loading header or footer.
		return false;
	}
}
