// Stand-in for the Baidu Map SDK's MapPoi (a map value): a labelled place of the base map; this stand-in draws none.
package com.baidu.mapapi.map;

public class MapPoi {
}
