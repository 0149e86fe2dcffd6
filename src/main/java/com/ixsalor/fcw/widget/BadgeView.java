/*
 * Wraps a target view in a FrameLayout that takes the target's old place and layout params, then
 * stacks a rounded red label over it. Position and margins are kept in fields, and place()
 * rebuilds the label's layout params from them whenever either changes. The constructor needs the
 * target already attached to a parent, because it reads and rewrites that parent.
 */
package com.ixsalor.fcw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge laid over a target view: the target is moved into a frame that holds it and
 * the badge. Hidden until show().
 */
public class BadgeView extends TextView {

	/** 2 (the default) top right; 6 top centre moved right by the horizontal margin (the corner of a
	 * centred icon). */
	private int position = 2;
	private int horizontalMargin;
	private int verticalMargin;

	public BadgeView(Context context, View target) {
		super(context);
		// Side padding is five density-independent pixels, for example 10 px at density 2, and the
		// corners are rounded by twice that.
		int pad = (int) (5 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(pad * 2);
		setBackground(background);
		setVisibility(GONE);
		place();

		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		// The target must leave its parent before it joins the frame, since a view has only one
		// parent. The frame then takes the target's index and params, so the siblings keep their
		// order and sizes.
		parent.removeViewAt(index);
		FrameLayout frame = new FrameLayout(context);
		frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		frame.addView(this);
		parent.addView(frame, index, params);
	}

	public void setBadgePosition(int position) {
		this.position = position;
		place();
	}

	public void setBadgeMargin(int horizontal, int vertical) {
		horizontalMargin = horizontal;
		verticalMargin = vertical;
		place();
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	private void place() {
		boolean centre = position == 6;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | (centre ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT));
		if (centre) {
			params.leftMargin = horizontalMargin;
		} else {
			params.rightMargin = horizontalMargin;
		}
		params.topMargin = verticalMargin;
		setLayoutParams(params);
	}
}
