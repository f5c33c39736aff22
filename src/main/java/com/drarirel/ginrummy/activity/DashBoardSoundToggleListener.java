/*
 * Switch handler that plays the dashboard click sound, then saves the switch's new checked state
 * with PreferenceManager.setSound.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardSoundToggleListener implements CompoundButton.OnCheckedChangeListener {

    final DashBoard dashBoard;

    DashBoardSoundToggleListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.dashBoard.animationHelper.playClick();
        // Stores isChecked as given; the button view passed in is not consulted.
        PreferenceManager.setSound(isChecked);
    }
}
