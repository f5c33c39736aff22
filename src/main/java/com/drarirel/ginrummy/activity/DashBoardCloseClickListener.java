/*
 * Plays the dashboard click sound, then asks the board it holds to show the scratch card dialog.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

    class DashBoardCloseClickListener implements View.OnClickListener {
        final DashBoard board;

        DashBoardCloseClickListener(DashBoard board) {
            this.board = board;
        }

        public void onClick(View view) {
            this.board.animationHelper.playClick();
            // The dialog opens after the sound has been started, not after it finishes.
            this.board.showScratchCardDialog();
        }
    }
