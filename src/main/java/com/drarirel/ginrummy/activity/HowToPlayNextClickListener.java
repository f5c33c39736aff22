/*
 * Plays the tutorial click sound and dismisses the exit dialog, without finishing the HowToPlay
 * activity.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class HowToPlayNextClickListener implements View.OnClickListener {
    final HowToPlay activity;

    HowToPlayNextClickListener(HowToPlay howToPlay) {
        activity = howToPlay;
    }

    @Override
    public void onClick(View view) {
        activity.soundManager.playClick();
        PreferenceManager.dismissDialogSafely(activity.exitDialog);
    }
}
