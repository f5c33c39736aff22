package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Ends a bonus banner animation: writes the final value, removes the banner and tells adManager.
 */
class TextAnimationListener implements Animation.AnimationListener {
    final ImageView image;
    final ResultScreen screen;
    final TextView view;
    final int value;

    TextAnimationListener(ResultScreen resultScreen, TextView textView, int i, ImageView imageView) {
        this.screen = resultScreen;
        this.view = textView;
        this.value = i;
        this.image = imageView;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        this.view.setText("" + this.value);
        // GONE rather than INVISIBLE, so the banner stops taking layout space.
        this.image.setVisibility(View.GONE);
        this.screen.adManager.playPoint();
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }
}
