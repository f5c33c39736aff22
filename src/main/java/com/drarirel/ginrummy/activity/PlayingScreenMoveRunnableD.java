/*
 * Runnable that animates movingCard on the playing screen to targetView's screen position for its
 * stored index, with an offset of 0.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenMoveRunnableD implements Runnable {
    final PlayingScreen owner;
    final int index;

    PlayingScreenMoveRunnableD(PlayingScreen playingScreen, int index) {
        this.owner = playingScreen;
        this.index = index;
    }

    public void run() {
        // The views are looked up on the owner when this runs, so the owner must have set them
        // before it is posted.
        this.owner.animateCardMove(this.owner.movingCard, PlayingScreen.getViewLeftOnScreen(this.owner.movingCard), PlayingScreen.getViewTopOnScreen(this.owner.movingCard), PlayingScreen.getViewLeftOnScreen(this.owner.targetView), PlayingScreen.getViewTopOnScreen(this.owner.targetView), 0, this.owner.cardList, this.index);
    }
}
