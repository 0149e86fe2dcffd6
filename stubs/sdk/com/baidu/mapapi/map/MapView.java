// Stand-in for the Baidu Map SDK's MapView (a renderer): a plain view with no base map that shows the markers and info window as images at their points.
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
			show(marker.options.icon, marker.options.position, 0, marker.options.zIndex).setOnClickListener(v -> map.clickMarker(marker));
		}
		final InfoWindow window = map.infoWindow;
		if (window != null) {
			show(window.icon, window.position, window.yOffset, Integer.MAX_VALUE).setOnClickListener(v -> window.listener.onInfoWindowClick());
		}
	}

	private View show(BitmapDescriptor icon, LatLng position, int yOffset, int z) {
		ImageView image = new ImageView(getContext());
		image.setImageBitmap(icon == null ? null : icon.bitmap);
		image.setPadding(0, 0, 0, yOffset);
		image.setTag(position);
		image.setZ(z);
		addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return image;
	}

	/** Places each image with its bottom centre on its point (a flat projection around the map centre). */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		double pixelsPerDegree = 256 * Math.pow(2, map.status.zoom) / 360 * getResources().getDisplayMetrics().density;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LatLng point = (LatLng) child.getTag();
			child.setTranslationX((float) ((right - left - child.getWidth()) / 2.0
					+ (point.longitude - map.status.target.longitude) * pixelsPerDegree));
			child.setTranslationY((float) ((bottom - top) / 2.0 - child.getHeight()
					- (point.latitude - map.status.target.latitude) * pixelsPerDegree));
		}
	}
}
