package com.drarirel.ginrummy.activity;

import android.view.animation.Animation;
import android.widget.ImageView;

class PlayingScreenAnimationListener implements Animation.AnimationListener {
    final PlayingScreen playingScreen;
    final int finalEndOffset;
    final ImageView view;

    PlayingScreenAnimationListener(PlayingScreen screen, ImageView imageView, int i) {
        this.playingScreen = screen;
        this.view = imageView;
        this.finalEndOffset = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(4);
        if (!this.playingScreen.cycleEnabled) {
            this.playingScreen.advanceTurn();
        } else {
            this.playingScreen.advanceTurnTo((this.finalEndOffset + 1) % this.playingScreen.cycleLength);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
