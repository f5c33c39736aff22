/*
 * Moves lastCardImage from its own screen position to targetView's position for the stored card
 * index, offset by half its width. nextButton is then enabled.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayLastImageRunnable implements Runnable {
    final HowToPlay owner;
    final int index;

    HowToPlayLastImageRunnable(HowToPlay howToPlay, int index) {
        this.owner = howToPlay;
        this.index = index;
    }

    public void run() {
        // Only the left edge is read into a local; the top edge and the target coordinates are
        // read inline in the call.
        int startX = HowToPlay.getViewLeftOnScreen(this.owner.lastCardImage);
        // As in the first-card moves, the offset is half the width: width 60 gives 30.
        this.owner.animateCardMove(this.owner.lastCardImage, startX, HowToPlay.getViewTopOnScreen(this.owner.lastCardImage), HowToPlay.getViewLeftOnScreen(this.owner.targetView), HowToPlay.getViewTopOnScreen(this.owner.targetView), this.owner.lastCardImage.getWidth() / 2, this.owner.cardList, this.index);
        this.owner.nextButton.setEnabled(true);
    }
}
