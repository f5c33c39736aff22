/*
 * Counts down before a game starts. Each tick decrements the screen's countdownSeconds and shows
 * it in countdownText; on finish it zeroes the counter, hides the text and calls startGame.
 */
package com.drarirel.ginrummy.activity;

import android.os.CountDownTimer;
import android.view.View;

class GameStartCountdown extends CountDownTimer {
    final PlayingScreen screen;

    GameStartCountdown(PlayingScreen playingScreen, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        screen = playingScreen;
    }

    @Override
    public void onFinish() {
        screen.countdownSeconds = 0;
        screen.countdownText.setVisibility(View.GONE);
        screen.startGame();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The shown number comes from this counter, not from millisUntilFinished, so the counter
        // must be set before the timer starts.
        screen.countdownSeconds--;
        screen.countdownText.setText("Game Start Within " + screen.countdownSeconds + " Sec...");
    }
}
