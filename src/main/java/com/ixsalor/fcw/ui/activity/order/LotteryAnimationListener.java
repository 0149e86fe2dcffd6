/*
 * Marks a lottery draw as running: drawing is set true when the animation starts and false when it
 * ends, then the prize dialog for the stored position is shown.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.view.animation.Animation;

class LotteryAnimationListener implements
		Animation.AnimationListener {
	final LotteryActivity lotteryActivity;
	
	final int position;
	
	LotteryAnimationListener(
			LotteryActivity lotteryActivity,
			int position) {
		this.lotteryActivity = lotteryActivity;
		this.position = position;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		lotteryActivity.drawing = false;
		lotteryActivity
				.showPrizeDialog(position);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {
		lotteryActivity.drawing = true;
	}
};
