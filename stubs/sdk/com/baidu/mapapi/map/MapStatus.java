// Stand-in for the Baidu Map SDK's MapStatus (a map value): the centre shown.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

	final LatLng target;

	MapStatus(LatLng target) {
		this.target = target;
	}

	public static class Builder {

		private LatLng target = new LatLng(0, 0);

		/** The plain map view draws no base map, so it has no zoom. */
		public Builder zoom(float zoom) {
			return this;
		}

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target);
		}
	}
}
