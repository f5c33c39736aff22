/*
 * Delayed step that totals leftPrevScore, mySeatScore and rightSeatScore and animates the result
 * into scoreTexts[2], using pointTexts[1] as the point view, through animateOwnScore.
 */
package com.drarirel.ginrummy.activity;

import android.widget.TextView;

import com.drarirel.ginrummy.util.ScreenScaler;

/**
 * Acts only when playerCount is 3, the same gate as ResultScreenCheckScoreRunnable.
 */
class ResultScreenCheckScoreRunnableB implements Runnable {
    final RoundStartListener listener;

    ResultScreenCheckScoreRunnableB(RoundStartListener roundStartListener) {
        this.listener = roundStartListener;
    }

    @Override
    public void run() {
        if (ScreenScaler.playerCount == 3) {
            ResultScreen resultScreen = this.listener.resultScreen;
            TextView scoreText = this.listener.resultScreen.scoreTexts[2];
            TextView pointText = this.listener.resultScreen.pointTexts[1];
            // Example: 12 + 4 + 9 gives 25 as the target total.
            int total = (this.listener.resultScreen.leftPrevScore + this.listener.resultScreen.mySeatScore) + this.listener.resultScreen.rightSeatScore;
            // The side is the listener's winnerRound, read when the task runs rather than when it
            // was posted.
            int side = this.listener.winnerRound;
            resultScreen.animateOwnScore(scoreText, pointText, total, side, true);
        }
    }
}
