package com.ixsalor.fcw.hybrid;

import android.net.Uri;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;

import org.json.JSONObject;

/**
 * Posted with runOnUiThread: hands the page's value to the store list as in a findShop link.
 */
class ValueDeliverTask implements Runnable {

	final JSONObject param;
	final BaseFragmentActivity activity;

	ValueDeliverTask(KXCClientInfoPlugin plugin, JSONObject param, BaseFragmentActivity activity) {
		this.param = param;
		this.activity = activity;
	}

	@Override
	public void run() {
		String value = param.optString(KXCClientInfoPlugin.VALUE_KEY);
		ActivityNavigator.getInstance().openFindShopAction(activity,
				HybridConstants.UrlSchemes.FIND_SHOP_URL + "&value=" + Uri.encode(value));
	}
}
