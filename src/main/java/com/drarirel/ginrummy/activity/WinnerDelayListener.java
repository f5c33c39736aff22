/*
 * Delayed task that shows winnerLinear before calling finishRound, so the winner view is already
 * visible when the round is finished.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

class WinnerDelayListener implements Runnable {
    final ResultScreen resultScreen;

    WinnerDelayListener(ResultScreen resultScreen) {
        this.resultScreen = resultScreen;
    }

    @Override
    public void run() {
        this.resultScreen.winnerLinear.setVisibility(View.VISIBLE);
        this.resultScreen.finishRound();
    }
}
