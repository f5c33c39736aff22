package com.drarirel.ginrummy.activity;

/**
 * Shows the first banner's points from the count, adjusted by 25 and my seat's round score.
 */
class ResultScreenScoreRunnable implements Runnable {
    final ScoreAnimationListener owner;

    ResultScreenScoreRunnable(ScoreAnimationListener listener) {
        this.owner = listener;
    }

    public void run() {
        // For example, count 10 and round score 5 give 10 + 25 - 5 = 30.
        this.owner.resultScreen.animateScoreTransfer(this.owner.resultScreen.resultBanners[0], this.owner.resultScreen.pointTexts[0], (this.owner.value + 25) - this.owner.resultScreen.mySeatRoundScore);
    }
}
