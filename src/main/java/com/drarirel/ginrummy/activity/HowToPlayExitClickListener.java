/*
 * Handles the tutorial's exit button. It plays a click, dismisses the exit dialog and then
 * finishes the HowToPlay activity.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class HowToPlayExitClickListener implements View.OnClickListener {
    final HowToPlay activity;

    HowToPlayExitClickListener(HowToPlay howToPlay) {
        activity = howToPlay;
    }

    @Override
    public void onClick(View view) {
        activity.soundManager.playClick();
        PreferenceManager.dismissDialogSafely(activity.exitDialog);
        activity.finish();
    }
}
