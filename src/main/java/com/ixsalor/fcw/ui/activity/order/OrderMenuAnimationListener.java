/*
 * Finishes hiding the order-type menu. When the hide animation ends, it hides the container, the
 * menu and the gray overlay, and flips the arrow down. It then shows the tab set for targetType 0,
 * 1 or 2; -1 or any other value only closes the menu.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.ixsalor.fcw.R;

class OrderMenuAnimationListener implements
		Animation.AnimationListener {
	final MyOrdersActivity activity;
	
	final int targetType;
	
	OrderMenuAnimationListener(MyOrdersActivity activity, int targetType) {
		this.activity = activity;
		this.targetType = targetType;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		activity.containerLayout.setVisibility(View.GONE);
		activity.orderTypeLayout.setVisibility(View.GONE);
		activity.grayLayout.setVisibility(View.GONE);
		activity.arrowView.setImageResource(R.drawable.icon_arrow_white_down);

		if (targetType == 0) {
			activity.showWashTab();
		} else if (targetType == 1) {
			activity.showMaintainTab();
		} else if (targetType == 2) {
			activity.showViolationTab();
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

};
