package com.drarirel.ginrummy.activity;

/**
 * Shows the first banner's points from the task count, adjusted by 25 and my seat's round score.
 */
class ResultScreenScoreRunnable implements Runnable {
    final ResultScoreTask owner;

    ResultScreenScoreRunnable(ResultScoreTask task) {
        this.owner = task;
    }

    public void run() {
        // For example, count 10 and round score 5 give 10 + 25 - 5 = 30.
        ResultScreen.access$1500(this.owner.screen, this.owner.screen.resultBanners[0], this.owner.screen.pointTexts[0], (this.owner.count + 25) - this.owner.screen.mySeatRoundScore);
    }
}
