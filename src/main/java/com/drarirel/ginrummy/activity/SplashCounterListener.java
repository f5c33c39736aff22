/*
 * Steps the splash through its letters. Each time a letter animation ends, the letter index goes
 * up by one and the next letter animates. When the index reaches 5, the splash fades out instead.
 */
package com.drarirel.ginrummy.activity;

import android.view.animation.Animation;

class SplashCounterListener implements Animation.AnimationListener {
    final Splash splash;

    SplashCounterListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.splash.letterIndex++;
        if (this.splash.letterIndex != 5) {
            this.splash.animateCurrentLetter();
        } else {
            this.splash.fadeOutSplash();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
