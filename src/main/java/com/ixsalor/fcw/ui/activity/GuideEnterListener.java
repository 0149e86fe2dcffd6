/*
 * Click listener on the guide screen. It opens the main screen through ActivityNavigator, then
 * closes the guide so back does not return to it.
 */
package com.ixsalor.fcw.ui.activity;

import android.view.View;

import com.ixsalor.fcw.business.broadcast.ActivityNavigator;

class GuideEnterListener implements View.OnClickListener {
	
	final GuideActivity activity;
	
	GuideEnterListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().openMain(activity.context);
		activity.closePage();
	}
}
