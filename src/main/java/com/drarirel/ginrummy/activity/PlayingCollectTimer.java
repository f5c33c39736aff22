/*
 * Counts down to the collect button becoming usable. Each tick stores the remaining milliseconds
 * on the scaler and shows them through formatTime. On finish it enables the button and its label,
 * sets the label to Collect at a scaled size, starts the claim animation, and sets canCollect.
 */
package com.drarirel.ginrummy.activity;

import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import com.atdapps.rummyginextra.R;

    class PlayingCollectTimer extends CountDownTimer {
        final PlayingScreen screen;

        PlayingCollectTimer(PlayingScreen playingScreen, long millisInFuture, long countDownInterval) {
            // CountDownTimer only stores these values here; nothing ticks until start is called.
            super(millisInFuture, countDownInterval);
            this.screen = playingScreen;
        }

        public void onTick(long millisUntilFinished) {
            // CountDownTimer calls onFinish without a final zero tick, and onFinish does not touch
            // collectTimeLeft, so it keeps the last tick's value.
            this.screen.scaler.collectTimeLeft = millisUntilFinished;
            this.screen.collectText.setText("" + this.screen.formatTime(millisUntilFinished));
        }

        public void onFinish() {
            this.screen.collectButton.setEnabled(true);
            this.screen.collectText.setEnabled(true);
            this.screen.collectText.setText("Collect");
            PlayingScreen playingScreen = this.screen;
            // The scaled size is taken in raw pixels.
            playingScreen.collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingScreen.scaler.scaleTextSize(30.0f));
            PlayingScreen current = this.screen;
            current.collectText.startAnimation(AnimationUtils.loadAnimation(current.getApplication(), R.anim.claim));
            // canCollect becomes true only after the label and animation are ready.
            this.screen.canCollect = true;
        }
    }
