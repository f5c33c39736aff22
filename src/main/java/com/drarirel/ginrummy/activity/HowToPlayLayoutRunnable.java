/*
 * Moves movingCard from its current screen position to targetView's position for the stored card
 * index, with no offset. nextButton is then enabled.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayLayoutRunnable implements Runnable {
    final HowToPlay owner;
    final int index;

    HowToPlayLayoutRunnable(HowToPlay howToPlay, int index) {
        this.owner = howToPlay;
        this.index = index;
    }

    public void run() {
        // Passes an offset of 0, where the image runnables pass half the card width.
        this.owner.animateCardMove(this.owner.movingCard, HowToPlay.getViewLeftOnScreen(this.owner.movingCard), HowToPlay.getViewTopOnScreen(this.owner.movingCard), HowToPlay.getViewLeftOnScreen(this.owner.targetView), HowToPlay.getViewTopOnScreen(this.owner.targetView), 0, this.owner.cardList, this.index);
        this.owner.nextButton.setEnabled(true);
    }
}
