/*
 * Runnable that animates the playing screen's movingCard toward targetView for its fixed index. It
 * passes 0 as the offset and changes nothing else.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenMoveRunnableB implements Runnable {
    final PlayingScreen owner;
    final int index;

    PlayingScreenMoveRunnableB(PlayingScreen playingScreen, int index) {
        this.owner = playingScreen;
        this.index = index;
    }

    public void run() {
        // movingCard and targetView are read from the screen at run time, not captured at
        // construction.
        this.owner.animateCardMove(this.owner.movingCard, PlayingScreen.getViewLeftOnScreen(this.owner.movingCard), PlayingScreen.getViewTopOnScreen(this.owner.movingCard), PlayingScreen.getViewLeftOnScreen(this.owner.targetView), PlayingScreen.getViewTopOnScreen(this.owner.targetView), 0, this.owner.cardList, this.index);
    }
}
