// Stand-in for the Baidu Location SDK's LocationClientOption (a device service setting).
package com.baidu.location;

/**
 * How often a LocationClient reports and whether it looks up the address.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;
	boolean needAddress;

	/** Android's own providers are used whatever the mode. */
	public void setLocationMode(LocationMode mode) {
	}

	/** Fixes are given as Android reports them, with no coordinate conversion. */
	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes while started; 0 for a single fix. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
