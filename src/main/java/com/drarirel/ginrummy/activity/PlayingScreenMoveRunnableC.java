package com.drarirel.ginrummy.activity;

/**
 * Moves the playing screen's moving card onto its target with zero horizontal offset.
 */
class PlayingScreenMoveRunnableC implements Runnable {
    final PlayingScreen owner;
    final int index;

    PlayingScreenMoveRunnableC(PlayingScreen playingScreen, int i) {
        this.owner = playingScreen;
        this.index = i;
    }

    public void run() {
        // Card list and index pass through unchanged to the animation.
        PlayingScreen.access$4500(this.owner, this.owner.movingCard, PlayingScreen.access$3900(this.owner.movingCard), PlayingScreen.access$3800(this.owner.movingCard), PlayingScreen.access$3900(this.owner.targetView), PlayingScreen.access$3800(this.owner.targetView), 0, this.owner.cardList, this.index);
    }
}
