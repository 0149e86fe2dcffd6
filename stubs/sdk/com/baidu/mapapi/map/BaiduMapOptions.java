// Stand-in for the Baidu Map SDK's BaiduMapOptions (a renderer setting): the first map status.
package com.baidu.mapapi.map;

/**
 * The plain map view has no gestures, compass or zoom controls, so only the status is kept.
 */
public class BaiduMapOptions {

	MapStatus status = new MapStatus.Builder().build();

	public BaiduMapOptions mapStatus(MapStatus status) {
		this.status = status;
		return this;
	}

	public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
		return this;
	}

	public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
		return this;
	}

	public BaiduMapOptions compassEnabled(boolean enabled) {
		return this;
	}

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		return this;
	}
}
