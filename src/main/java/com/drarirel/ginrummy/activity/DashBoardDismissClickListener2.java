/*
 * Closes the scratch card dialog with a click sound and, only when the shared
 * DashBoard.rewardGranted flag is set, animates the chip text by the prize chosen for this card.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

    class DashBoardDismissClickListener2 implements View.OnClickListener {
        final DashBoard board;
        final int index;
        final long[] prizes;

        DashBoardDismissClickListener2(DashBoard board, long[] prizes, int index) {
            this.board = board;
            this.prizes = prizes;
            this.index = index;
        }

        public void onClick(View view) {
            this.board.animationHelper.playClick();
            this.board.scratchCardDialog.dismiss();
            // This path reads rewardGranted but leaves it as it is.
            if (DashBoard.rewardGranted) {
                // index must lie inside prizes; for example index 1 of {100, 250} animates 250.
                this.board.animateChipsText(this.prizes[this.index]);
            }
        }
    }
