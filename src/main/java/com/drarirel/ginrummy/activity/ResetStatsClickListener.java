/*
 * Plays the dashboard click sound and dismisses the alert dialog. No statistics or preferences are
 * touched by this handler.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class ResetStatsClickListener implements View.OnClickListener {
    final DashBoard board;

    ResetStatsClickListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onClick(View view) {
        board.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(board.alertDialog);
    }
}
