package com.ixsalor.fcw.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's pager (guide pages, car cards, store pictures). The screens only swipe and set pages
 * on it, so it works as a plain ViewPager.
 */
public class AutoScrollViewPager extends ViewPager {

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
