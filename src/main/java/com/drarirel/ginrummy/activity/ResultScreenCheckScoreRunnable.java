/*
 * Delayed step of the result animation: it totals three seat scores from the result screen and
 * animates that total into scoreTexts[2], beside pointTexts[0], through animateOwnScore.
 */
package com.drarirel.ginrummy.activity;

import android.widget.TextView;

import com.drarirel.ginrummy.util.ScreenScaler;

/**
 * Does nothing unless ScreenScaler.playerCount is 3.
 */
class ResultScreenCheckScoreRunnable implements Runnable {
    final RoundStartListener listener;

    ResultScreenCheckScoreRunnable(RoundStartListener roundStartListener) {
        this.listener = roundStartListener;
    }

    @Override
    public void run() {
        if (ScreenScaler.playerCount == 3) {
            ResultScreen resultScreen = this.listener.resultScreen;
            TextView scoreText = this.listener.resultScreen.scoreTexts[2];
            TextView pointText = this.listener.resultScreen.pointTexts[0];
            // Sums mySeatPrevScore with the left and right seat scores: 10 + 5 + 7 gives 22.
            int total = (this.listener.resultScreen.mySeatPrevScore + this.listener.resultScreen.leftSeatScore) + this.listener.resultScreen.rightSeatScore;
            // The side is the listener's winnerRound, read when the task runs rather than when it
            // was posted.
            int side = this.listener.winnerRound;
            resultScreen.animateOwnScore(scoreText, pointText, total, side, true);
        }
    }
}
