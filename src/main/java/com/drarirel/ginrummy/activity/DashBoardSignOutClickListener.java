/*
 * Holds the board whose click sound and confirm dialog it uses. On a click the sound plays before
 * the dialog is dismissed, and no other board state changes.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

/**
 * Plays the click and dismisses the confirm dialog.
 */
class DashBoardSignOutClickListener implements View.OnClickListener {
    final DashBoard board;

    DashBoardSignOutClickListener(DashBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        this.board.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(this.board.confirmDialog);
    }
}
