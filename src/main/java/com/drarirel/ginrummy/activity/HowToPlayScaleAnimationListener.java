/*
 * When a scale animation ends, attaches the turnUp animation to the discard view, disables the
 * deck and, after delay, posts HowToPlayCardResetTask to re-enable the deck and show the open
 * card.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class HowToPlayScaleAnimationListener implements Animation.AnimationListener {
    /**
     * Milliseconds between this animation ending and the reset task running.
     */
    final long delay;
    final ScaleAnimation turnUp;
    final HowToPlay howToPlay;

    HowToPlayScaleAnimationListener(HowToPlay howToPlay, ScaleAnimation scaleAnimation, long delay) {
        this.howToPlay = howToPlay;
        this.turnUp = scaleAnimation;
        this.delay = delay;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.howToPlay.discardView.setAnimation(this.turnUp);
        this.howToPlay.deckView.setEnabled(false);
        Handler handler = HowToPlay.handler;
        // With no handler the reset task is never posted, and the deck stays disabled.
        if (handler != null) {
            handler.postDelayed(new HowToPlayCardResetTask(this), this.delay);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
