package com.drarirel.ginrummy.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Posted after the right seat's undercut animation to play its bonus banner.
 */
class ResultScreenDelayedScoreRunnable implements Runnable {
    final ScoreAnimationListener listener;

    ResultScreenDelayedScoreRunnable(ScoreAnimationListener scoreAnimationListener) {
        this.listener = scoreAnimationListener;
    }

    @Override
    public void run() {
        ResultScreen resultScreen = this.listener.resultScreen;
        ImageView imageView = this.listener.resultScreen.resultBanners[2];
        TextView textView = this.listener.resultScreen.pointTexts[2];
        // The bonus target is value plus 25 minus the right round score: 40 + 25 - 10 gives 55.
        int i = this.listener.value + 25;
        resultScreen.animateScoreTransfer(imageView, textView, i - this.listener.resultScreen.rightRoundScore);
    }
}
