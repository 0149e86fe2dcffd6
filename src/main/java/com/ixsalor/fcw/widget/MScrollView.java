package com.ixsalor.fcw.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that does not jump to a child taking focus (such as a full-height MListView
 * shown in it), so the page stays where the user left it.
 */
public class MScrollView extends ScrollView {

	public MScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}
}
