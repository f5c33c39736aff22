/*
 * Hides a card when its animation ends: the image and its frame layout are both set to GONE, so
 * neither keeps its space. Start and repeat do nothing. CardRevealRunner does the opposite, making
 * such a frame and image visible.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class CardHideAnimationListener implements Animation.AnimationListener {
  final PlayingScreen screen;
  final ImageView view;
  final FrameLayout layout;

  CardHideAnimationListener(PlayingScreen playingScreen, ImageView imageView, FrameLayout frameLayout) {
    this.screen = playingScreen;
    this.view = imageView;
    this.layout = frameLayout;
  }

  public void onAnimationEnd(Animation animation) {
    this.view.setVisibility(View.GONE);
    this.layout.setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationStart(Animation animation) {
  }
}
