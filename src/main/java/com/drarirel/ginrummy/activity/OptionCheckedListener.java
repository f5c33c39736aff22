/*
 * Toggle handler that plays the playing screen's click sound, then saves the new checked state as
 * the sound preference.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.PreferenceManager;

final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final PlayingScreen screen;

  OptionCheckedListener(PlayingScreen playingScreen) {
    this.screen = playingScreen;
  }

  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    this.screen.soundManager.playClick();
    // The state is stored exactly as the switch reports it; no other view on the screen is updated
    // here.
    PreferenceManager.setSound(isChecked);
  }
}
