/*
 * Dismisses the dashboard's exit dialog and then plays the click sound. It does not change any
 * sound setting itself.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class SoundToggleClickListener implements View.OnClickListener {
    final DashBoard board;

    SoundToggleClickListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onClick(View view) {
        PreferenceManager.dismissDialogSafely(board.exitDialog);
        board.animationHelper.playClick();
    }
}
