/*
 * When a card animation ends, this listener refreshes the round state for the current dealer and
 * attaches the given scale animation to the open deck view. It then posts a task that sets the
 * open card image after delay, and redraws player views 0, 1 and 2.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

    class PlayingCardAnimationEndListener implements Animation.AnimationListener {
        final ScaleAnimation animation;
        final long delay;
        final PlayingScreen screen;

        PlayingCardAnimationEndListener(PlayingScreen screen, ScaleAnimation scaleAnimation, long delay) {
            this.screen = screen;
            this.animation = scaleAnimation;
            this.delay = delay;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // dealerIndex is read at end time, not when the listener was built.
            this.screen.refreshRoundState(this.screen.dealerIndex);
            this.screen.openDeckView.setAnimation(this.animation);
            Handler handler = PlayingScreen.handler;
            // With a null handler the delayed image update is skipped and the open deck keeps its
            // current image.
            if (handler != null) {
                handler.postDelayed(new PlayingCardImageTask(this), this.delay);
            }
            // These three updates run at once, before the posted image task.
            this.screen.updatePlayerView(0);
            this.screen.updatePlayerView(1);
            this.screen.updatePlayerView(2);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
