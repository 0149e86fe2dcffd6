// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (a map service result): the address of a point.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	private final String address;

	/** found: the first address Android's Geocoder gave, or null. */
	ReverseGeoCodeResult(Address found) {
		super(found != null && found.getMaxAddressLineIndex() >= 0 ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND);
		address = error == ERRORNO.NO_ERROR ? found.getAddressLine(0) : null;
	}

	/** Null when nothing was found. */
	public String getAddress() {
		return address;
	}
}
