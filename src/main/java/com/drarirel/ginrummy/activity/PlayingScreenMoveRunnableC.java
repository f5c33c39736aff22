/*
 * Moves the playing screen's movingCard from where it sits to targetView for the card index given
 * at construction, with offset 0.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenMoveRunnableC implements Runnable {
    final PlayingScreen owner;
    final int index;

    PlayingScreenMoveRunnableC(PlayingScreen playingScreen, int index) {
        this.owner = playingScreen;
        this.index = index;
    }

    public void run() {
        // cardList and index go through unchanged; only the four screen coordinates are derived
        // here.
        this.owner.animateCardMove(this.owner.movingCard, PlayingScreen.getViewLeftOnScreen(this.owner.movingCard), PlayingScreen.getViewTopOnScreen(this.owner.movingCard), PlayingScreen.getViewLeftOnScreen(this.owner.targetView), PlayingScreen.getViewTopOnScreen(this.owner.targetView), 0, this.owner.cardList, this.index);
    }
}
