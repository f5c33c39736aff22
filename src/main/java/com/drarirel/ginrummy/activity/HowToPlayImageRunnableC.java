/*
 * Moves firstCardImage to targetView's screen position for the stored index, passing half the
 * image width as the offset. nextButton is enabled once animateCardMove returns.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayImageRunnableC implements Runnable {
    final HowToPlay owner;
    final int index;

    HowToPlayImageRunnableC(HowToPlay howToPlay, int index) {
        this.owner = howToPlay;
        this.index = index;
    }

    public void run() {
        // Width 0, as before layout, gives an offset of 0, because of the integer division.
        this.owner.animateCardMove(this.owner.firstCardImage, HowToPlay.getViewLeftOnScreen(this.owner.firstCardImage), HowToPlay.getViewTopOnScreen(this.owner.firstCardImage), HowToPlay.getViewLeftOnScreen(this.owner.targetView), HowToPlay.getViewTopOnScreen(this.owner.targetView), this.owner.firstCardImage.getWidth() / 2, this.owner.cardList, this.index);
        this.owner.nextButton.setEnabled(true);
    }
}
