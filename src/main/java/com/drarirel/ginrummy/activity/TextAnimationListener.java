/*
 * Holds the text view, target value and banner image for one animation; only the end callback does
 * any work, and start and repeat are ignored.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Ends a bonus banner animation: writes the final value, removes the banner and tells soundManager.
 */
class TextAnimationListener implements Animation.AnimationListener {
    final ImageView image;
    final ResultScreen screen;
    final TextView view;
    final int value;

    TextAnimationListener(ResultScreen resultScreen, TextView textView, int value, ImageView imageView) {
        this.screen = resultScreen;
        this.view = textView;
        this.value = value;
        this.image = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The final number is written only when the animation ends, so the text is set once the
        // animation is over.
        this.view.setText("" + this.value);
        // GONE also frees the banner's layout space, unlike INVISIBLE.
        this.image.setVisibility(View.GONE);
        this.screen.soundManager.playPoint();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
