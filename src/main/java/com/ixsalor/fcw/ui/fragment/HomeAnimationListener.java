/*
 * Hides three of the home fragment's layouts (the container, the city chooser and the gray layer)
 * once an animation finishes. Start and repeat events do nothing.
 */
package com.ixsalor.fcw.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

class HomeAnimationListener implements Animation.AnimationListener {
    final HomeFragment fragment;

    HomeAnimationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // All three become GONE only at the end, so they stay on screen while the animation plays.
        fragment.containerLayout.setVisibility(View.GONE);
        fragment.cityChooseLayout.setVisibility(View.GONE);
        fragment.grayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
