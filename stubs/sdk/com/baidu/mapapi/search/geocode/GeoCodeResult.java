// Stand-in for the Baidu Map SDK's GeoCodeResult (a map service result): the point of an address.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

	private final LatLng location;

	/** found: the first address Android's Geocoder gave, or null. */
	GeoCodeResult(Address found) {
		super(found != null && found.hasLatitude() && found.hasLongitude() ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND);
		location = error == ERRORNO.NO_ERROR ? new LatLng(found.getLatitude(), found.getLongitude()) : null;
	}

	/** Null when nothing was found. */
	public LatLng getLocation() {
		return location;
	}
}
