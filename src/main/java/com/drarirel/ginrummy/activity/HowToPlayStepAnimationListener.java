/*
 * Finishes a step animation: it shows the step image named by imageName and cancels any animation
 * still attached to either highlight view. It then picks the next action. A stopped tutorial or an
 * empty step list ends playback; mode 1 with autoAdvance restarts playback; any other case
 * advances one step.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

class HowToPlayStepAnimationListener implements Animation.AnimationListener {
    final String imageName;
    final HowToPlay howToPlay;
    final int mode;

    HowToPlayStepAnimationListener(HowToPlay howToPlay, String imageName, int mode) {
        this.howToPlay = howToPlay;
        this.imageName = imageName;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the text keeps its layout space.
        this.howToPlay.stepText.setVisibility(View.INVISIBLE);
        this.howToPlay.stepImage.setVisibility(View.VISIBLE);
        this.howToPlay.stepImage.setImageResource(HowToPlay.getStepImageResource(this.howToPlay, this.imageName));
        // Clearing is skipped when no animation is attached, and clearing the highlights keeps
        // them from running on into the next step.
        if (this.howToPlay.leftHighlight.getAnimation() != null) {
            this.howToPlay.leftHighlight.clearAnimation();
        }
        if (this.howToPlay.rightHighlight.getAnimation() != null) {
            this.howToPlay.rightHighlight.clearAnimation();
        }
        if (this.howToPlay.stopped || this.howToPlay.steps.size() == 0) {
            this.howToPlay.finishPlayback();
        } else if (this.mode == 1 && this.howToPlay.autoAdvance) {
            this.howToPlay.restartPlayback();
        } else {
            this.howToPlay.advanceStep();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
