/*
 * Writes the toggle's new checked state as the sound preference through
 * PreferenceManager.setSound.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.PreferenceManager;

    class HowToPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
        final HowToPlay play;

        HowToPlayCheckListener(HowToPlay play) {
            this.play = play;
        }

        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // This runs on programmatic setChecked changes as well as on taps.
            PreferenceManager.setSound(isChecked);
        }
    }
