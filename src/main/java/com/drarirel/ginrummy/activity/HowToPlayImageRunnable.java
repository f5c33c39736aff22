/*
 * Moves firstCardImage from its current screen position to targetView's position for the stored
 * card index. The offset is half the card's width. nextButton is then enabled.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayImageRunnable implements Runnable {
    final HowToPlay owner;
    final int index;

    HowToPlayImageRunnable(HowToPlay howToPlay, int index) {
        this.owner = howToPlay;
        this.index = index;
    }

    public void run() {
        // All four coordinates are read when run() executes, so layout must be done by then or the
        // positions come out stale.
        this.owner.animateCardMove(this.owner.firstCardImage, HowToPlay.getViewLeftOnScreen(this.owner.firstCardImage), HowToPlay.getViewTopOnScreen(this.owner.firstCardImage), HowToPlay.getViewLeftOnScreen(this.owner.targetView), HowToPlay.getViewTopOnScreen(this.owner.targetView), this.owner.firstCardImage.getWidth() / 2, this.owner.cardList, this.index);
        this.owner.nextButton.setEnabled(true);
    }
}
