/*
 * Chains subtitle animations: when step n ends, step n+1 starts, and once step 3 ends the splash
 * animates its current letter instead. Starting from step 0, this gives steps 0, 1, 2 and 3 before
 * the letters.
 */
package com.drarirel.ginrummy.activity;

import android.view.animation.Animation;

class SplashStepListener implements Animation.AnimationListener {
    final Splash splash;
    final int step;

    SplashStepListener(Splash splash, int step) {
        this.splash = splash;
        this.step = step;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.step != 3) {
            this.splash.animateSubtitle(this.step + 1);
        } else {
            this.splash.animateCurrentLetter();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
