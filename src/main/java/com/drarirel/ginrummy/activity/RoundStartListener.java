package com.drarirel.ginrummy.activity;

import android.os.Handler;

import com.drarirel.ginrummy.util.ScreenScaler;

class RoundStartListener implements Runnable {
    final ResultScreen resultScreen;
    final int step;

    RoundStartListener(ResultScreen screen, int i) {
        this.resultScreen = screen;
        this.step = i;
    }

    @Override
    public void run() {
        if (this.step == 0) {
            if (!this.resultScreen.paused) {
                ResultScreen resultScreen = this.resultScreen;
                resultScreen.animateOwnScore(resultScreen.scoreTexts[1], this.resultScreen.pointTexts[0], this.resultScreen.leftSeatScore + this.resultScreen.mySeatPrevScore, this.step, ScreenScaler.playerCount == 2);
                new Handler().postDelayed(new ResultScreenCheckScoreRunnable(this), this.resultScreen.animDuration);
                return;
            }
            this.resultScreen.refreshScoreTexts();
        } else if (this.step == 1) {
            if (!this.resultScreen.paused) {
                ResultScreen resultScreen2 = this.resultScreen;
                resultScreen2.animateOwnScore(resultScreen2.scoreTexts[0], this.resultScreen.pointTexts[1], this.resultScreen.leftPrevScore + this.resultScreen.mySeatScore, this.step, ScreenScaler.playerCount == 2);
                new Handler().postDelayed(new ResultScreenCheckScoreRunnableB(this), this.resultScreen.animDuration);
                return;
            }
            this.resultScreen.refreshScoreTexts();
        } else if (this.step == 2) {
            if (!this.resultScreen.paused) {
                ResultScreen resultScreen3 = this.resultScreen;
                resultScreen3.animateOwnScore(resultScreen3.scoreTexts[0], this.resultScreen.pointTexts[2], this.resultScreen.mySeatScore + this.resultScreen.rightPrevScore, this.step, false);
                new Handler().postDelayed(new ResultScreenScoreRunnable2(this), this.resultScreen.animDuration);
                return;
            }
            this.resultScreen.refreshScoreTexts();
        }
    }
}
