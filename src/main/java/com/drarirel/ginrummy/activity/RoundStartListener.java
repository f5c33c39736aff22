/*
 * Delayed result-screen step that animates one seat's score according to winnerRound (0, 1 or 2),
 * then posts a case-specific follow-up runnable after animDuration. When the screen is paused it
 * skips the animation and only refreshes the score texts. Any other winnerRound value does
 * nothing.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;

import com.drarirel.ginrummy.util.ScreenScaler;

class RoundStartListener implements Runnable {
    final ResultScreen resultScreen;
    final int winnerRound;

    RoundStartListener(ResultScreen screen, int winnerRound) {
        this.resultScreen = screen;
        this.winnerRound = winnerRound;
    }

    @Override
    public void run() {
        if (this.winnerRound == 0) {
            if (!this.resultScreen.paused) {
                ResultScreen screen = this.resultScreen;
                // Seat 0 animates scoreTexts[1] from pointTexts[0] toward leftSeatScore plus
                // mySeatPrevScore, so 25 and 40 give 65. The last flag is true only when
                // playerCount is 2.
                screen.animateOwnScore(screen.scoreTexts[1], this.resultScreen.pointTexts[0], this.resultScreen.leftSeatScore + this.resultScreen.mySeatPrevScore, this.winnerRound, ScreenScaler.playerCount == 2);
                new Handler().postDelayed(new ResultScreenCheckScoreRunnable(this), this.resultScreen.animDuration);
                // The return keeps refreshScoreTexts from running while the animation and its
                // follow-up are pending.
                return;
            }
            this.resultScreen.refreshScoreTexts();
        } else if (this.winnerRound == 1) {
            if (!this.resultScreen.paused) {
                ResultScreen screen = this.resultScreen;
                // Seat 1 targets leftPrevScore plus mySeatScore in scoreTexts[0].
                screen.animateOwnScore(screen.scoreTexts[0], this.resultScreen.pointTexts[1], this.resultScreen.leftPrevScore + this.resultScreen.mySeatScore, this.winnerRound, ScreenScaler.playerCount == 2);
                new Handler().postDelayed(new ResultScreenCheckScoreRunnableB(this), this.resultScreen.animDuration);
                return;
            }
            this.resultScreen.refreshScoreTexts();
        } else if (this.winnerRound == 2) {
            if (!this.resultScreen.paused) {
                ResultScreen screen = this.resultScreen;
                // Seat 2 targets mySeatScore plus rightPrevScore and always passes false for the
                // last flag.
                screen.animateOwnScore(screen.scoreTexts[0], this.resultScreen.pointTexts[2], this.resultScreen.mySeatScore + this.resultScreen.rightPrevScore, this.winnerRound, false);
                new Handler().postDelayed(new ResultScreenScoreRunnable2(this), this.resultScreen.animDuration);
                return;
            }
            this.resultScreen.refreshScoreTexts();
        }
    }
}
