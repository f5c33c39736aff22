/*
 * Starts the score transfer on the second result banner and points text, with value + 25 -
 * leftRoundScore. For example, value 10 and leftRoundScore 5 give 30.
 */
package com.drarirel.ginrummy.activity;

class ResultScreenScoreRunnableB implements Runnable {
    final ScoreAnimationListener owner;

    ResultScreenScoreRunnableB(ScoreAnimationListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.resultScreen.animateScoreTransfer(this.owner.resultScreen.resultBanners[1], this.owner.resultScreen.pointTexts[1], (this.owner.value + 25) - this.owner.resultScreen.leftRoundScore);
    }
}
