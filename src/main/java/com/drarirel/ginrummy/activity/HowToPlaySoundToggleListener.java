/*
 * Stores the new checked state of the tutorial's sound switch as the sound preference through
 * PreferenceManager.setSound.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.PreferenceManager;

    class HowToPlaySoundToggleListener implements CompoundButton.OnCheckedChangeListener {
        final HowToPlay play;

        HowToPlaySoundToggleListener(HowToPlay play) {
            this.play = play;
        }

        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Runs on setChecked calls as well as on user taps.
            PreferenceManager.setSound(isChecked);
        }
    }
