/*
 * Runs when a step image finishes fading out. It hides the image, then either shows the next step
 * or ends playback, depending on howToPlay.repeat.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class HowToPlayFadeOutListener implements Animation.AnimationListener {
    final HowToPlay howToPlay;
    final ImageView image;
    final int index;

    HowToPlayFadeOutListener(HowToPlay howToPlay, ImageView imageView, int index) {
        this.howToPlay = howToPlay;
        this.image = imageView;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.image.setVisibility(View.INVISIBLE);
        if (this.howToPlay.repeat) {
            // Wraps around with modulo: with stepCount 4, index 3 goes to step 0, so playback
            // keeps looping while repeat stays true.
            this.howToPlay.showStep((this.index + 1) % this.howToPlay.stepCount);
            // The return keeps finishPlayback from running after a repeat step has been started.
            return;
        }
        this.howToPlay.finishPlayback();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
