/*
 * On click, runs the board's playClick and then hands questDialog to
 * PreferenceManager.dismissDialogSafely. It changes nothing else on the board.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardToggleListener implements View.OnClickListener {
    final DashBoard board;

    DashBoardToggleListener(DashBoard dashBoard) {
        this.board = dashBoard;
    }

    public void onClick(View view) {
        this.board.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(this.board.questDialog);
    }
}
