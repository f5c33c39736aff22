/*
 * Drives the end of the coin effect: when the animation ends, it hides the coin view and refreshes
 * the gold label from the stored gold, formatted by formatCompactNumber.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

import com.drarirel.ginrummy.util.PreferenceManager;

    class PlayingCoinAnimationListener implements Animation.AnimationListener {
        final PlayingScreen screen;

        PlayingCoinAnimationListener(PlayingScreen playingScreen) {
            this.screen = playingScreen;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // INVISIBLE keeps the coin's layout space, unlike GONE.
            this.screen.coinView.setVisibility(View.INVISIBLE);
            // Gold is read at this point, so a change saved while the coin was moving shows once
            // it lands.
            this.screen.goldText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
