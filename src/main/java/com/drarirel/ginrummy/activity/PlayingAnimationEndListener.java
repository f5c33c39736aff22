/*
 * Listens to the animation that flips a card onto the open deck. It plays the deal sound when the
 * animation starts. When it ends, it hides the flip view, shows the open deck with the named card,
 * and then either ends the turn or plays the next queued move.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

    class PlayingAnimationEndListener implements Animation.AnimationListener {
        final String imageName;
        final PlayingScreen screen;

        PlayingAnimationEndListener(PlayingScreen playingScreen, String imageName) {
            this.screen = playingScreen;
            this.imageName = imageName;
        }

        public void onAnimationStart(Animation animation) {
            screen.soundManager.playDeal();
        }

        public void onAnimationEnd(Animation animation) {
            this.screen.flipCardView.setVisibility(View.GONE);
            this.screen.openDeckView.setVisibility(View.VISIBLE);
            // imageName is resolved to a drawable id by getCardResource only when the animation
            // ends.
            this.screen.openDeckView.setImageResource(this.screen.getCardResource(imageName));
            // A finished turn or an empty pendingMoves queue ends the turn. Otherwise playNextMove
            // is called from here, so a queued move advances only when this animation ends.
            if (this.screen.turnFinished || this.screen.pendingMoves.size() == 0) {
                this.screen.endTurn();
            } else {
                this.screen.playNextMove();
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
