/*
 * Animates movingCard from where it is on screen to targetView for the index given at
 * construction, with offset 0. It then enables nextButton.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayLayoutRunnableB implements Runnable {
    final HowToPlay owner;
    final int index;

    HowToPlayLayoutRunnableB(HowToPlay howToPlay, int index) {
        this.owner = howToPlay;
        this.index = index;
    }

    public void run() {
        // Positions are read at run time, so whatever movingCard and targetView hold then is what
        // moves.
        this.owner.animateCardMove(this.owner.movingCard, HowToPlay.getViewLeftOnScreen(this.owner.movingCard), HowToPlay.getViewTopOnScreen(this.owner.movingCard), HowToPlay.getViewLeftOnScreen(this.owner.targetView), HowToPlay.getViewTopOnScreen(this.owner.targetView), 0, this.owner.cardList, this.index);
        this.owner.nextButton.setEnabled(true);
    }
}
