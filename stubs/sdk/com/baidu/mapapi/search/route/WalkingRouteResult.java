// Stand-in for the Baidu Map SDK's WalkingRouteResult (a map service result): walking searches are never made here.
package com.baidu.mapapi.search.route;

public class WalkingRouteResult {
}
