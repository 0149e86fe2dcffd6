// Stand-in for the Baidu Location SDK's BDLocation (a device service result): an Android fix with its address.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

/**
 * A fix: its point, and the address parts Android's Geocoder found for it ("" when unknown).
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String addrStr;
	private final String city;
	private final String district;
	private final String street;
	private final String streetNumber;

	BDLocation(Location fix, Address address) {
		latitude = fix.getLatitude();
		longitude = fix.getLongitude();
		boolean known = address != null;
		addrStr = text(known && address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
		city = text(known ? address.getLocality() : null);
		district = text(known ? address.getSubLocality() : null);
		street = text(known ? address.getThoroughfare() : null);
		streetNumber = text(known ? address.getSubThoroughfare() : null);
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}
}
