package com.drarirel.ginrummy.activity;

import android.os.Handler;

import com.drarirel.ginrummy.util.ScreenScaler;

class RoundStartListener implements Runnable {
    final ResultScreen resultScreen;
    final int step;

    RoundStartListener(ResultScreen screen, int step) {
        this.resultScreen = screen;
        this.step = step;
    }

    @Override
    public void run() {
        if (this.step == 0) {
            if (!this.resultScreen.paused) {
                ResultScreen screen = this.resultScreen;
                screen.animateOwnScore(screen.scoreTexts[1], this.resultScreen.pointTexts[0], this.resultScreen.leftSeatScore + this.resultScreen.mySeatPrevScore, this.step, ScreenScaler.playerCount == 2);
                new Handler().postDelayed(new ResultScreenCheckScoreRunnable(this), this.resultScreen.animDuration);
                return;
            }
            this.resultScreen.refreshScoreTexts();
        } else if (this.step == 1) {
            if (!this.resultScreen.paused) {
                ResultScreen screen = this.resultScreen;
                screen.animateOwnScore(screen.scoreTexts[0], this.resultScreen.pointTexts[1], this.resultScreen.leftPrevScore + this.resultScreen.mySeatScore, this.step, ScreenScaler.playerCount == 2);
                new Handler().postDelayed(new ResultScreenCheckScoreRunnableB(this), this.resultScreen.animDuration);
                return;
            }
            this.resultScreen.refreshScoreTexts();
        } else if (this.step == 2) {
            if (!this.resultScreen.paused) {
                ResultScreen screen = this.resultScreen;
                screen.animateOwnScore(screen.scoreTexts[0], this.resultScreen.pointTexts[2], this.resultScreen.mySeatScore + this.resultScreen.rightPrevScore, this.step, false);
                new Handler().postDelayed(new ResultScreenScoreRunnable2(this), this.resultScreen.animDuration);
                return;
            }
            this.resultScreen.refreshScoreTexts();
        }
    }
}
