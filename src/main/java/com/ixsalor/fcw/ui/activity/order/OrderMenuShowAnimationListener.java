package com.ixsalor.fcw.ui.activity.order;

import android.view.View;
import android.view.animation.Animation;

/**
 * Leaves the menu, its container and the gray overlay shown once the animation ends.
 */
class OrderMenuShowAnimationListener implements
		Animation.AnimationListener {
	final MyOrdersActivity activity;

	OrderMenuShowAnimationListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		activity.containerLayout.setVisibility(View.VISIBLE);
		activity.orderTypeLayout.setVisibility(View.VISIBLE);
		activity.grayLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}
}
