/*
 * Runs halfway through a player deal and picks the next recipient: the first opponent if present
 * and below cardsPerHand, else the second opponent under the same test, else no one.
 */
package com.drarirel.ginrummy.activity;

    class PlayingDealNextTask implements Runnable {
        final PlayingDealAnimationListener owner;

        PlayingDealNextTask(PlayingDealAnimationListener playingDealAnimationListener) {
            this.owner = playingDealAnimationListener;
        }

        public void run() {
            // The first opponent is filled to cardsPerHand before this task ever picks the second.
            if (this.owner.screen.hasOpponent && this.owner.screen.opponentDealtCount < this.owner.screen.cardsPerHand) {
                this.owner.screen.dealOpponentCard();
            } else if (this.owner.screen.hasSecondOpponent && this.owner.screen.secondOpponentDealtCount < this.owner.screen.cardsPerHand) {
                this.owner.screen.dealSecondOpponentCard();
            }
        }
    }
