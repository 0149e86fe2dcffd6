// Stand-in for the Umeng update SDK's UmengUpdateListener (an update check callback).
package com.umeng.update;

/**
 * status 1: no update (the response is then null).
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int status, UpdateResponse updateResponse);
}
