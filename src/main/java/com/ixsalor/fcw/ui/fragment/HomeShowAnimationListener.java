package com.ixsalor.fcw.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Leaves the container, the city chooser and the gray overlay shown once the animation ends.
 */
class HomeShowAnimationListener implements Animation.AnimationListener {
	final HomeFragment fragment;

	HomeShowAnimationListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.containerLayout.setVisibility(View.VISIBLE);
		fragment.cityChooseLayout.setVisibility(View.VISIBLE);
		fragment.grayLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
