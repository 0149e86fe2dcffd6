// Stand-in for the Baidu Location SDK's BDLocationListener (a device service callback).
package com.baidu.location;

/**
 * Receives each fix of a LocationClient on the main thread.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
