/*
 * Switch handler that plays the dashboard click sound and saves the switch's new checked state as
 * the push-notification preference through PreferenceManager.setPushNoti.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardMusicToggleListener implements CompoundButton.OnCheckedChangeListener {

    final DashBoard dashBoard;

    DashBoardMusicToggleListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The click plays before the push-notification setting is stored.
        this.dashBoard.animationHelper.playClick();
        // Stores isChecked as given, so the saved value always matches the switch.
        PreferenceManager.setPushNoti(isChecked);
    }
}
