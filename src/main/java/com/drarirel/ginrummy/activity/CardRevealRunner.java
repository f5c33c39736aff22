/*
 * Deferred task that shows a card's frame layout and image, then starts the given animation set on
 * the image.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class CardRevealRunner implements Runnable {
  final PlayingScreen screen;
  final FrameLayout layout;
  final ImageView view;
  final AnimationSet animation;

  CardRevealRunner(PlayingScreen playingScreen, FrameLayout frameLayout, ImageView imageView, AnimationSet animationSet) {
    this.screen = playingScreen;
    this.layout = frameLayout;
    this.view = imageView;
    this.animation = animationSet;
  }

  public void run() {
    // Skipped while the playing screen is closing, so a late post does not show or animate views
    // on a screen that is finishing.
    if (!this.screen.isClosing) {
      this.layout.setVisibility(View.VISIBLE);
      this.view.setVisibility(View.VISIBLE);
      this.view.startAnimation(this.animation);
    }
  }
}
