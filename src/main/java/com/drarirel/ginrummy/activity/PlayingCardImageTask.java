/*
 * Sets the open deck view's image to the card named by openCardName, reading the name when the
 * task runs rather than when it was scheduled.
 */
package com.drarirel.ginrummy.activity;

    class PlayingCardImageTask implements Runnable {
        final PlayingCardAnimationEndListener owner;

        PlayingCardImageTask(PlayingCardAnimationEndListener playingCardAnimationEndListener) {
            this.owner = playingCardAnimationEndListener;
        }

        public void run() {
            this.owner.screen.openDeckView.setImageResource(this.owner.screen.getCardResource(this.owner.screen.openCardName));
        }
    }
