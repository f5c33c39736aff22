/*
 * Moves movingCard on the playing screen from its current screen position to targetView's position
 * for the stored card index, with an offset of 0.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenMoveRunnable implements Runnable {
    final PlayingScreen owner;
    final int index;

    PlayingScreenMoveRunnable(PlayingScreen playingScreen, int index) {
        this.owner = playingScreen;
        this.index = index;
    }

    public void run() {
        // All positions are measured when run() executes, so posting this after layout gives the
        // settled coordinates.
        this.owner.animateCardMove(this.owner.movingCard, PlayingScreen.getViewLeftOnScreen(this.owner.movingCard), PlayingScreen.getViewTopOnScreen(this.owner.movingCard), PlayingScreen.getViewLeftOnScreen(this.owner.targetView), PlayingScreen.getViewTopOnScreen(this.owner.targetView), 0, this.owner.cardList, this.index);
    }
}
