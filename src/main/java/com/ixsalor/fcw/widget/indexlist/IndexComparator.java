package com.ixsalor.fcw.widget.indexlist;

import com.ixsalor.fcw.model.viewmodel.ProductModel;

import java.util.Comparator;

/**
 * Orders products by category (key name), so each category's products sit together under one
 * header.
 */
public class IndexComparator implements Comparator<ProductModel> {

	@Override
	public int compare(ProductModel left, ProductModel right) {
		return left.getKey_name().compareTo(right.getKey_name());
	}
}
