package com.drarirel.ginrummy.activity;

/**
 * Shows the second banner's points, using the left seat's round score.
 */
class ResultScreenScoreRunnableB implements Runnable {
    final ResultScoreTask owner;

    ResultScreenScoreRunnableB(ResultScoreTask task) {
        this.owner = task;
    }

    public void run() {
        // For example, count 10 and left score 40 give 10 + 25 - 40 = -5, so negative values can
        // appear.
        ResultScreen.access$1500(this.owner.screen, this.owner.screen.resultBanners[1], this.owner.screen.pointTexts[1], (this.owner.count + 25) - this.owner.screen.leftRoundScore);
    }
}
