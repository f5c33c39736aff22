/*
 * Plays the click sound, then closes the board's popup dialog through
 * PreferenceManager.dismissDialogSafely.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

    class DashBoardPreferenceClickListener implements View.OnClickListener {
        final DashBoard board;

        DashBoardPreferenceClickListener(DashBoard board) {
            this.board = board;
        }

        public void onClick(View view) {
            this.board.animationHelper.playClick();
            // popupDialog is read from the board at click time, so the dialog shown at that moment
            // is the one closed.
            PreferenceManager.dismissDialogSafely(this.board.popupDialog);
        }
    }
