package com.ixsalor.fcw.widget.indexlist;

import com.ixsalor.fcw.model.viewmodel.CarBrand;

import java.util.Comparator;

/**
 * Orders brands by their sort letter A-Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<CarBrand> {

	@Override
	public int compare(CarBrand left, CarBrand right) {
		String a = left.getSortLetters();
		String b = right.getSortLetters();
		if (a.equals(b)) {
			return 0;
		}
		if (a.equals("#")) {
			return 1;
		}
		if (b.equals("#")) {
			return -1;
		}
		return a.compareTo(b);
	}
}
