package com.drarirel.ginrummy.activity;

/**
 * Moves the playing screen's moving card to its target view with zero offset.
 */
class PlayingScreenMoveRunnableB implements Runnable {
    final PlayingScreen owner;
    final int index;

    PlayingScreenMoveRunnableB(PlayingScreen playingScreen, int i) {
        this.owner = playingScreen;
        this.index = i;
    }

    public void run() {
        // Positions are read at run time, so both views must already be laid out.
        PlayingScreen.access$4500(this.owner, this.owner.movingCard, PlayingScreen.access$3900(this.owner.movingCard), PlayingScreen.access$3800(this.owner.movingCard), PlayingScreen.access$3900(this.owner.targetView), PlayingScreen.access$3800(this.owner.targetView), 0, this.owner.cardList, this.index);
    }
}
