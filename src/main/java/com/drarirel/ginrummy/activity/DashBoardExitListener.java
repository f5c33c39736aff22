/*
 * On click, runs the board's playClick, hands rateUsDialog to
 * PreferenceManager.dismissDialogSafely, and then calls the board's sendFeedbackEmail, in that
 * order.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardExitListener implements View.OnClickListener {
    final DashBoard board;

    DashBoardExitListener(DashBoard dashBoard) {
        this.board = dashBoard;
    }

    public void onClick(View view) {
        this.board.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(this.board.rateUsDialog);
        this.board.sendFeedbackEmail();
    }
}
