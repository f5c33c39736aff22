package com.drarirel.ginrummy.activity;

/**
 * Moves the playing screen's moving card onto its target view.
 */
class PlayingScreenMoveRunnableD implements Runnable {
    final PlayingScreen owner;
    final int index;

    PlayingScreenMoveRunnableD(PlayingScreen playingScreen, int i) {
        this.owner = playingScreen;
        this.index = i;
    }

    public void run() {
        // Offset is zero and positions are read when this runs.
        PlayingScreen.access$4500(this.owner, this.owner.movingCard, PlayingScreen.access$3900(this.owner.movingCard), PlayingScreen.access$3800(this.owner.movingCard), PlayingScreen.access$3900(this.owner.targetView), PlayingScreen.access$3800(this.owner.targetView), 0, this.owner.cardList, this.index);
    }
}
