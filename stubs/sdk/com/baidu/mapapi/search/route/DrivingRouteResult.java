// Stand-in for the Baidu Map SDK's DrivingRouteResult (a map service result): the routes found for a drive.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

	private final List<DrivingRouteLine> routeLines;

	DrivingRouteResult(DrivingRouteLine routeLine) {
		super(ERRORNO.NO_ERROR);
		routeLines = Collections.singletonList(routeLine);
	}

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}
}
