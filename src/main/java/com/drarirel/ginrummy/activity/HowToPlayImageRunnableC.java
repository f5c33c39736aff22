package com.drarirel.ginrummy.activity;

/**
 * Moves the first card image with a half-width offset and re-enables Next afterwards.
 */
class HowToPlayImageRunnableC implements Runnable {
    final HowToPlay owner;
    final int index;

    HowToPlayImageRunnableC(HowToPlay howToPlay, int i) {
        this.owner = howToPlay;
        this.index = i;
    }

    public void run() {
        // Uses the same start, target and offset rule as the other first-card runnables.
        this.owner.animateCardMove(this.owner.firstCardImage, HowToPlay.getViewX(this.owner.firstCardImage), HowToPlay.getViewY(this.owner.firstCardImage), HowToPlay.getViewX(this.owner.targetView), HowToPlay.getViewY(this.owner.targetView), this.owner.firstCardImage.getWidth() / 2, this.owner.cardList, this.index);
        this.owner.nextButton.setEnabled(true);
    }
}
