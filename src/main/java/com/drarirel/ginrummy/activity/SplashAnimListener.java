/*
 * Acts only at the end of the splash animation. It hides the splash frame, shows the login layout
 * and, 1.5 seconds later, runs a SplashLaunchRunnable.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class SplashAnimListener implements Animation.AnimationListener {
    final Splash splash;

    SplashAnimListener(Splash activity) {
        splash = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        splash.splashFrame.setVisibility(View.GONE);
        splash.loginLayout.setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's looper, which is the main thread for
        // animation callbacks.
        new Handler().postDelayed(new SplashLaunchRunnable(this), 1500L);
    }
}
