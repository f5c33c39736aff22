/*
 * When the fade animation ends, shows the splash's circle layout and starts the subtitle sequence
 * at step 0, which SplashStepListener then chains forward.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

class SplashFadeListener implements Animation.AnimationListener {
    final Splash splash;

    SplashFadeListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.splash.circleLayout.setVisibility(View.VISIBLE);
        this.splash.animateSubtitle(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
