// Stand-in for the Baidu Map SDK's PoiResult (a map service result): the places a POI search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	private final List<LatLng> pois;

	public PoiResult(List<LatLng> pois) {
		super(pois.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR);
		this.pois = pois;
	}

	public List<LatLng> getAllPoi() {
		return pois;
	}
}
