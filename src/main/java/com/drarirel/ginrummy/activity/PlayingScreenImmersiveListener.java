/*
 * Listens for system UI visibility changes on a view. When the fullscreen bit is cleared, it sets
 * 5894 on that same view again.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

class PlayingScreenImmersiveListener implements View.OnSystemUiVisibilityChangeListener {
    final PlayingScreen screen;
    final View view;

    PlayingScreenImmersiveListener(PlayingScreen playingScreen, View view) {
        this.screen = playingScreen;
        this.view = view;
    }

    public void onSystemUiVisibilityChange(int visibility) {
        // Re-apply immersive flags once the system bars become visible again
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // This is the same value that Splash passes to setSystemUiVisibility.
            this.view.setSystemUiVisibility(5894);
        }
    }
}
