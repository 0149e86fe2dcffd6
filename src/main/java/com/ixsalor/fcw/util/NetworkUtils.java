/*
 * Static helpers that ask system services and the package manager about the device: whether a
 * network connection is up, whether the GPS provider is on, whether a package is installed, and
 * the app's own version name. Each call reads the current state afresh, and nothing is kept
 * between calls.
 */
package com.ixsalor.fcw.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Network, GPS and package state of the device.
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null active network, as when no link exists, counts as unavailable, and so does a
		// network that is still connecting.
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		// Gives the same answer as isNetworkAvailable, so both names lead to one check.
		return isNetworkAvailable(context);
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Opens the system location settings, where the user can turn GPS on. */
	public static void openGpsSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flags of 0 ask for no extra package data, because only whether the lookup succeeds
			// matters here.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The app's versionName from the manifest, "" if it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
