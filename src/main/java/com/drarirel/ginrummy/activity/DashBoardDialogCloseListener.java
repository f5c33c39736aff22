/*
 * Plays the click sound, then closes the board's confirm dialog through
 * PreferenceManager.dismissDialogSafely.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

    class DashBoardDialogCloseListener implements View.OnClickListener {
        final DashBoard board;

        DashBoardDialogCloseListener(DashBoard board) {
            this.board = board;
        }

        public void onClick(View view) {
            this.board.animationHelper.playClick();
            // The dialog is read from the board when the click happens, so whichever confirm
            // dialog is current at that moment is the one closed.
            PreferenceManager.dismissDialogSafely(this.board.confirmDialog);
        }
    }
