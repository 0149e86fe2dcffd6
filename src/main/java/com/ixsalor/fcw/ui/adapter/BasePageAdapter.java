/*
 * Supplies a ViewPager with fragment pages and their tab titles, kept in two parallel lists.
 * addFragment appends to both lists at once, so index i of each list describes the same page, and
 * clear empties both. Every change calls notifyDataSetChanged so the pager re-reads getCount and
 * its pages, while getItem, getCount and getPageTitle read straight from the lists.
 */
package com.ixsalor.fcw.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BasePageAdapter extends FragmentStatePagerAdapter {

	/**
	 * Index-aligned with titles; getCount is this list's size, so every position has a title as
	 * long as pages are only added through addFragment.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<String> titles = new ArrayList<String>();

	public BasePageAdapter(FragmentManager fm) {
		super(fm);
	}

	public void clear() {
		if (fragments != null) {
			fragments.clear();
		}
		if (titles != null) {
			titles.clear();
		}
		notifyDataSetChanged();
	}

	public void addFragment(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
		notifyDataSetChanged();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Position i returns the title added with the i-th fragment.
		CharSequence title = (titles != null ? titles.get(position).toString() : super
				.getPageTitle(position));

		return title;
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
