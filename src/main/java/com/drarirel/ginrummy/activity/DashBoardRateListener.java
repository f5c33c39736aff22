/*
 * On click, runs playClick, hands rateUsDialog to PreferenceManager.dismissDialogSafely, then
 * either opens the store page or sends feedback, depending on the board's selectedIndex.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

class DashBoardRateListener implements View.OnClickListener {
    final DashBoard board;

    DashBoardRateListener(DashBoard dashBoard) {
        this.board = dashBoard;
    }

    public void onClick(View view) {
        this.board.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(this.board.rateUsDialog);
        // A selectedIndex of 3 or more opens the store page for this app's package, so 4 opens the
        // store. Any lower value, such as 2, falls back to sendFeedbackEmail.
        if (this.board.selectedIndex >= 3) {
            ScreenScaler.openStorePage(this.board, this.board.getPackageName());
        } else {
            this.board.sendFeedbackEmail();
        }
    }
}
