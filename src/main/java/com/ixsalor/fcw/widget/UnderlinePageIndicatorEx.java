package com.ixsalor.fcw.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.viewpagerindicator.UnderlinePageIndicator;

import java.lang.reflect.Field;

/**
 * An UnderlinePageIndicator that leaves the pager's page-change listener in place (the tab
 * indicator bound before it), so the screens can chain pager, tabs, this and their own listener.
 */
public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {

	public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		ViewPager.OnPageChangeListener owner = null;
		try {
			Field field = ViewPager.class.getDeclaredField("mOnPageChangeListener");
			field.setAccessible(true);
			owner = (ViewPager.OnPageChangeListener) field.get(viewPager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.setViewPager(viewPager);
		if (owner != null) {
			viewPager.setOnPageChangeListener(owner);
		}
	}
}
