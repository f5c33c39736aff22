/*
 * Toggle handler that plays a click, then saves the switch's new checked state as the vibrate
 * preference through PreferenceManager.setVibrate.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.PreferenceManager;

final class OptionCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
  final PlayingScreen screen;

  OptionCheckedListener2(PlayingScreen playingScreen) {
    this.screen = playingScreen;
  }

  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    this.screen.soundManager.playClick();
    PreferenceManager.setVibrate(isChecked);
  }
}
