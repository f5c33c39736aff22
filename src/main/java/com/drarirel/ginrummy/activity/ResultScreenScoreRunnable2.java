/*
 * Delayed step that totals rightPrevScore, mySeatScore and leftSeatScore and animates that total
 * into scoreTexts[1], beside pointTexts[2], through animateOwnScore.
 */
package com.drarirel.ginrummy.activity;

import android.widget.TextView;

/**
 * Runs without a playerCount check, unlike the check-score runnables.
 */
class ResultScreenScoreRunnable2 implements Runnable {
    final RoundStartListener listener;

    ResultScreenScoreRunnable2(RoundStartListener roundStartListener) {
        this.listener = roundStartListener;
    }

    @Override
    public void run() {
        ResultScreen resultScreen = this.listener.resultScreen;
        TextView scoreText = this.listener.resultScreen.scoreTexts[1];
        TextView pointText = this.listener.resultScreen.pointTexts[2];
        // Example: 8 + 3 + 6 gives 17 as the target total.
        int total = (this.listener.resultScreen.rightPrevScore + this.listener.resultScreen.mySeatScore) + this.listener.resultScreen.leftSeatScore;
        // The side is the listener's winnerRound, read when the task runs rather than when it was
        // posted.
        int side = this.listener.winnerRound;
        resultScreen.animateOwnScore(scoreText, pointText, total, side, true);
    }
}
