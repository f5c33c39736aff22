/*
 * Countdown for HowToPlay's collect button. Each tick saves the remaining milliseconds on the
 * shared screenScaler and shows them, formatted, on the button. When the countdown finishes, it
 * enables the claim and collect views, relabels and animates the button, and sets collectReady.
 */
package com.drarirel.ginrummy.activity;

import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import com.atdapps.rummyginextra.R;

class HowToPlayCollectTimer extends CountDownTimer {
    final HowToPlay howToPlay;

    HowToPlayCollectTimer(HowToPlay howToPlay, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.howToPlay = howToPlay;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long remain) {
        // Kept on the shared scaler object, so other code holding that scaler can read how much
        // time is left.
        this.howToPlay.screenScaler.remainingTime = remain;
        this.howToPlay.collectButton.setText(this.howToPlay.formatTime(remain) + "");
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.howToPlay.claimView.setEnabled(true);
        this.howToPlay.collectButton.setEnabled(true);
        this.howToPlay.collectButton.setText("Collect");
        // The size is in pixels, matching the scaled value.
        this.howToPlay.collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.howToPlay.screenScaler.scaleTextSize(30.0f));
        this.howToPlay.collectButton.startAnimation(AnimationUtils.loadAnimation(this.howToPlay.getApplication(), R.anim.claim));
        this.howToPlay.collectReady = true;
    }
}
