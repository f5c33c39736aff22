/*
 * Runs the reward wait on a DashBoard. Each tick writes the remaining time into the board's
 * videoMillisLeft, its timer text and its two buttons. The finish re-enables the reward views and
 * stores 0 as the reward time. The timer keeps no state of its own beyond the board it changes.
 */
package com.drarirel.ginrummy.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardCountdownTimer extends CountDownTimer {
    final DashBoard board;

    DashBoardCountdownTimer(DashBoard dashBoard, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.board = dashBoard;
    }

    /**
     * Sets videoAvailable and restores the coin, video and chips views before storing 0 through
     * PreferenceManager.setRewardTime. buttons[1] is reached only when buttons[0] is non-null, so
     * the two entries must be filled together.
     */
    public void onFinish() {
        this.board.videoAvailable = true;
        this.board.coinImage.setEnabled(true);
        this.board.videoIcon.setEnabled(true);
        this.board.chipsText.setEnabled(true);
        this.board.chipsText.setVisibility(View.VISIBLE);
        // The timer text is set GONE, so it disappears once the wait ends.
        this.board.rewardTimer.setVisibility(View.GONE);
        PreferenceManager.setRewardTime(0);
        if (this.board.buttons[0] != null) {
            this.board.buttons[0].setEnabled(true);
            this.board.buttons[0].setText("Watch Video");
            this.board.buttons[1].setEnabled(true);
            this.board.buttons[1].setText("Earn Card");
        }
    }

    /**
     * Stores the remaining millis so the board can read them, then shows the same formatTime text
     * on the timer and on both buttons while keeping the buttons disabled.
     */
    public void onTick(long millisUntilFinished) {
        this.board.videoMillisLeft = millisUntilFinished;
        this.board.rewardTimer.setText(this.board.formatTime(millisUntilFinished));
        if (this.board.buttons[0] != null) {
            this.board.buttons[0].setEnabled(false);
            this.board.buttons[0].setText(this.board.formatTime(millisUntilFinished));
            this.board.buttons[1].setEnabled(false);
            this.board.buttons[1].setText(this.board.formatTime(millisUntilFinished));
        }
    }
}
