// Stand-in for the Baidu Map SDK's GeoCoder (a map service): answers from Android's Geocoder, or with the not-found error.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.List;
import java.util.function.Consumer;

/**
 * Results come to the listener on the main thread.
 */
public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Geocoder geocoder = new Geocoder(SDKInitializer.getContext());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Looks up the point of the option's address in its city. */
	public void geocode(GeoCodeOption option) {
		Answer answer = new Answer(found -> {
			if (listener != null) {
				listener.onGetGeoCodeResult(new GeoCodeResult(found));
			}
		});
		if (Geocoder.isPresent()) {
			geocoder.getFromLocationName(option.city + option.address, 1, answer);
		} else {
			answer.onError(null);
		}
	}

	/** Looks up the address of the option's point. */
	public void reverseGeoCode(ReverseGeoCodeOption option) {
		Answer answer = new Answer(found -> {
			if (listener != null) {
				listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(found));
			}
		});
		if (Geocoder.isPresent()) {
			geocoder.getFromLocation(option.location.latitude, option.location.longitude, 1, answer);
		} else {
			answer.onError(null);
		}
	}

	/** Answers that come after this reach no listener. */
	public void destroy() {
		listener = null;
	}

	/** Hands the first address found, or null, on to the main thread. */
	private class Answer implements Geocoder.GeocodeListener {

		private final Consumer<Address> then;

		Answer(Consumer<Address> then) {
			this.then = then;
		}

		@Override
		public void onGeocode(List<Address> found) {
			handler.post(() -> then.accept(found.isEmpty() ? null : found.get(0)));
		}

		@Override
		public void onError(String message) {
			handler.post(() -> then.accept(null));
		}
	}
}
