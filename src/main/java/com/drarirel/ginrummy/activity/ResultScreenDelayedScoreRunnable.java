/*
 * Posted task that, once its delay has passed, animates a score transfer for the right-hand banner
 * and point text, resultBanners[2] and pointTexts[2].
 */
package com.drarirel.ginrummy.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ResultScreenDelayedScoreRunnable implements Runnable {
    final ScoreAnimationListener listener;

    ResultScreenDelayedScoreRunnable(ScoreAnimationListener scoreAnimationListener) {
        this.listener = scoreAnimationListener;
    }

    @Override
    public void run() {
        ResultScreen resultScreen = this.listener.resultScreen;
        ImageView banner = this.listener.resultScreen.resultBanners[2];
        TextView pointText = this.listener.resultScreen.pointTexts[2];
        // The target is value plus 25 minus rightRoundScore: value 40 with rightRoundScore 10
        // gives 55.
        resultScreen.animateScoreTransfer(banner, pointText, (this.listener.value + 25) - this.listener.resultScreen.rightRoundScore);
    }
}
