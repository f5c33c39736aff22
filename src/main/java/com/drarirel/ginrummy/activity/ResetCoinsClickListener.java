/*
 * Plays the dashboard click sound and dismisses its alert dialog. No stored value is changed by
 * this handler.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class ResetCoinsClickListener implements View.OnClickListener {
    final DashBoard board;

    ResetCoinsClickListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onClick(View view) {
        board.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(board.alertDialog);
    }
}
