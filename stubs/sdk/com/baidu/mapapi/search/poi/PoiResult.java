// Stand-in for the Baidu Map SDK's PoiResult (a map service result): POI searches are never made here, so none is made.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	private final List<?> pois;

	private PoiResult(List<?> pois) {
		super(ERRORNO.NO_ERROR);
		this.pois = pois;
	}

	public List<?> getAllPoi() {
		return pois;
	}
}
