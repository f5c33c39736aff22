/*
 * Plays the tutorial click sound and dismisses the info dialog, leaving the HowToPlay activity
 * open.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class HowToPlayMenuClickListener implements View.OnClickListener {
    final HowToPlay activity;

    HowToPlayMenuClickListener(HowToPlay howToPlay) {
        activity = howToPlay;
    }

    @Override
    public void onClick(View view) {
        activity.soundManager.playClick();
        PreferenceManager.dismissDialogSafely(activity.infoDialog);
    }
}
