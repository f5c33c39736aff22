/*
 * Runs halfway through a first-opponent deal and picks the next recipient: the second opponent if
 * present and short of cardsPerHand, else the player if short, else nobody.
 */
package com.drarirel.ginrummy.activity;

    class PlayingDealNextTask2 implements Runnable {
        final PlayingDiscardAnimationListener owner;

        PlayingDealNextTask2(PlayingDiscardAnimationListener playingDiscardAnimationListener) {
            this.owner = playingDiscardAnimationListener;
        }

        public void run() {
            // The second opponent is checked before the player, so it is dealt first whenever it
            // is still short.
            if (this.owner.screen.hasSecondOpponent && this.owner.screen.secondOpponentDealtCount < this.owner.screen.cardsPerHand) {
                this.owner.screen.dealSecondOpponentCard();
            } else if (this.owner.screen.playerDealtCount < this.owner.screen.cardsPerHand) {
                this.owner.screen.dealPlayerCard();
            }
        }
    }
