// Stand-in for the Baidu Location SDK's LocationClient (a device service): hands on to Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * While started, gives the newest last known fix of any Android provider to the listeners, once or
 * every scan span, with its address from Android's Geocoder when the option asks for it.
 */
public class LocationClient {

	private final Context context;
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			locate();
			if (option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
		geocoder = new Geocoder(context);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(tick);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(tick);
	}

	private void locate() {
		final Location fix = lastFix();
		if (fix == null) {
			return;
		}
		if (!option.needAddress || !Geocoder.isPresent()) {
			deliver(fix, null);
			return;
		}
		geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
			@Override
			public void onGeocode(final List<Address> found) {
				handler.post(() -> deliver(fix, found.isEmpty() ? null : found.get(0)));
			}

			@Override
			public void onError(String message) {
				handler.post(() -> deliver(fix, null));
			}
		});
	}

	private Location lastFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		try {
			for (String provider : manager.getAllProviders()) {
				Location fix = manager.getLastKnownLocation(provider);
				if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
					newest = fix;
				}
			}
		} catch (SecurityException e) {
			// no location permission: no fix
		}
		return newest;
	}

	private void deliver(Location fix, Address address) {
		if (started) {
			BDLocation location = new BDLocation(fix, address);
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
		}
	}
}
