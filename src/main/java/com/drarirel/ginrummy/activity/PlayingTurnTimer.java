package com.drarirel.ginrummy.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * The player's turn clock: shows the seconds left and, when it runs out, plays the turn for the
 * player (a draw from the closed deck, then the highest unmatched card, or big gin when no card
 * is left unmatched).
 */
class PlayingTurnTimer extends CountDownTimer {
    final PlayingScreen screen;

    PlayingTurnTimer(PlayingScreen playingScreen, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.screen = playingScreen;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView) this.screen.timerView).setText("" + (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // A restarted clock can finish twice; only the first finish plays.
        if (!this.screen.timerRunning) {
            return;
        }
        this.screen.timerRunning = false;
        this.screen.timerView.setVisibility(View.INVISIBLE);
        this.screen.playForPlayer();
    }
}
