/*
 * Keeps the tutorial screen fullscreen: when the system reports the fullscreen flag cleared, it
 * reapplies a fixed flag set to the same view. Changes that keep the fullscreen flag are ignored,
 * so the listener's own call does not trigger it again.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

class HowToPlayUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final HowToPlay howToPlay;
    final View view;

    HowToPlayUiVisibilityListener(HowToPlay howToPlay, View view) {
        this.howToPlay = howToPlay;
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Once the bars reappear, 5894 restores immersive
        // sticky fullscreen with navigation hidden.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.view.setSystemUiVisibility(5894);
        }
    }
}
