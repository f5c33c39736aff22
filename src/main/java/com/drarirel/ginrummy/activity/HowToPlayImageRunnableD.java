/*
 * Runnable that animates firstCardImage from where it sits to targetView for its fixed card index,
 * offset by half its width. It then turns nextButton on.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayImageRunnableD implements Runnable {
    final HowToPlay owner;
    final int index;

    HowToPlayImageRunnableD(HowToPlay howToPlay, int index) {
        this.owner = howToPlay;
        this.index = index;
    }

    public void run() {
        // The cardList and index are passed through unchanged; only the view positions are
        // computed here.
        this.owner.animateCardMove(this.owner.firstCardImage, HowToPlay.getViewLeftOnScreen(this.owner.firstCardImage), HowToPlay.getViewTopOnScreen(this.owner.firstCardImage), HowToPlay.getViewLeftOnScreen(this.owner.targetView), HowToPlay.getViewTopOnScreen(this.owner.targetView), this.owner.firstCardImage.getWidth() / 2, this.owner.cardList, this.index);
        this.owner.nextButton.setEnabled(true);
    }
}
