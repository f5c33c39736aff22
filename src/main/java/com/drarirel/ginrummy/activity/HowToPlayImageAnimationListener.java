/*
 * At the end of a step animation, it swaps the step text for the step image named by imageName. It
 * then either ends playback or advances to the next step.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

class HowToPlayImageAnimationListener implements Animation.AnimationListener {
    final String imageName;
    final HowToPlay howToPlay;

    HowToPlayImageAnimationListener(HowToPlay howToPlay, String imageName) {
        this.howToPlay = howToPlay;
        this.imageName = imageName;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE takes the text out of layout, unlike the INVISIBLE used in
        // HowToPlayStepAnimationListener.
        this.howToPlay.stepText.setVisibility(View.GONE);
        this.howToPlay.stepImage.setVisibility(View.VISIBLE);
        this.howToPlay.stepImage.setImageResource(HowToPlay.getStepImageResource(this.howToPlay, this.imageName));
        // Playback ends if it was stopped or no steps remain; otherwise advanceStep carries the
        // chain on.
        if (this.howToPlay.stopped || this.howToPlay.steps.size() == 0) {
            this.howToPlay.finishPlayback();
        } else {
            this.howToPlay.advanceStep();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
