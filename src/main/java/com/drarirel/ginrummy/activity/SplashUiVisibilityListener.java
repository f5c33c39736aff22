/*
 * Keeps the splash fullscreen: whenever the reported visibility has the fullscreen flag cleared,
 * the stored decor view's system UI flags are set back to 5894.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

class SplashUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final View decorView;
    final Splash splash;

    SplashUiVisibilityListener(Splash splash, View decorView) {
        this.splash = splash;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.decorView.setSystemUiVisibility(5894);
        }
    }
}
