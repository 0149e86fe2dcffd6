// Stand-in for the Baidu Map SDK's TransitRouteResult (a map service result): transit searches are never made here.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
