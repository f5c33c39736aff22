/*
 * Writes the switch's new checked state as the vibrate preference through
 * PreferenceManager.setVibrate.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.PreferenceManager;

    class HowToPlayToggleListener implements CompoundButton.OnCheckedChangeListener {
        final HowToPlay play;

        HowToPlayToggleListener(HowToPlay play) {
            this.play = play;
        }

        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Called for setChecked changes made in code as well as for user taps.
            PreferenceManager.setVibrate(isChecked);
        }
    }
