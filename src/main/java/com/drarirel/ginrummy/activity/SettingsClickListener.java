/*
 * Plays the dashboard click sound and dismisses the login dialog. No other state is changed by
 * this handler.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class SettingsClickListener implements View.OnClickListener {
    final DashBoard board;

    SettingsClickListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onClick(View view) {
        board.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(board.loginDialog);
    }
}
