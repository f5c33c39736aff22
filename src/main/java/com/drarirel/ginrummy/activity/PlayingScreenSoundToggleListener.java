/*
 * Switch handler that saves the checked state with PreferenceManager.setSound; unlike the
 * dashboard version, it plays no click sound and never reads the screen field.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.PreferenceManager;

class PlayingScreenSoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PlayingScreen screen;

    PlayingScreenSoundToggleListener(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setSound(isChecked);
    }
}
