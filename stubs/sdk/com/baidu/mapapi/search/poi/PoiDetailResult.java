// Stand-in for the Baidu Map SDK's PoiDetailResult (a map service result): POI details are never searched here.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
