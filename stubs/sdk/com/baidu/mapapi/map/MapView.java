// Stand-in for the Baidu Map SDK's MapView (a renderer): a plain view with no base map that holds the markers and info window as images tagged with their points.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

/**
 * A tap on the view is a tap on the map centre, a long press a long press there; markers and the info
 * window are tappable images.
 */
public class MapView extends FrameLayout {

	private final BaiduMap map;

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		map = new BaiduMap(this, options.status);
		setOnClickListener(v -> map.click());
		setOnLongClickListener(v -> map.longClick());
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing to resume: no base map is drawn. */
	public void onResume() {
	}

	/** Nothing to pause: no base map is drawn. */
	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	void redraw() {
		removeAllViews();
		for (final Marker marker : map.markers) {
			show(marker.options.icon, marker.options.position).setOnClickListener(v -> map.clickMarker(marker));
		}
		final InfoWindow window = map.infoWindow;
		if (window != null) {
			show(window.icon, window.position).setOnClickListener(v -> window.listener.onInfoWindowClick());
		}
	}

	/** An image tagged with its point, after those shown before it. */
	private View show(BitmapDescriptor icon, LatLng position) {
		ImageView image = new ImageView(getContext());
		image.setImageBitmap(icon == null ? null : icon.bitmap);
		image.setTag(position);
		addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return image;
	}
}
