/*
 * Updates the playing screen's score text with the animator's current value on every animation
 * frame.
 */
package com.drarirel.ginrummy.activity;

import android.animation.ValueAnimator;

final class ScoreAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final PlayingScreen screen;

  ScoreAnimatorListener(PlayingScreen playingScreen) {
    this.screen = playingScreen;
  }

  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // %.0f rounds to a whole number, so 12.6 shows as 13. The animated value must be a float or
    // double, or format throws.
    this.screen.scoreText.setText("" + String.format("%.0f", valueAnimator.getAnimatedValue()));
  }
}
