/*
 * Runnable posted halfway through a card's animation that deals the next card only while
 * secondOpponentDealtCount is below dealLimit.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenDealTask implements Runnable {
    final PlayingScreenDealAnimationListener parent;

    PlayingScreenDealTask(PlayingScreenDealAnimationListener playingScreenDealAnimationListener) {
        this.parent = playingScreenDealAnimationListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Strict check: once the count equals dealLimit, no new card is started.
        if (this.parent.screen.secondOpponentDealtCount < this.parent.screen.dealLimit) {
            this.parent.screen.dealNextCard();
        }
    }
}
