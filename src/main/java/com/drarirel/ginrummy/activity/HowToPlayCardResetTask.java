/*
 * Delayed follow-up to HowToPlayScaleAnimationListener that re-enables the deck and shows the
 * image for openCard on the discard view.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayCardResetTask implements Runnable {
    final HowToPlayScaleAnimationListener parent;

    HowToPlayCardResetTask(HowToPlayScaleAnimationListener howToPlayScaleAnimationListener) {
        this.parent = howToPlayScaleAnimationListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.howToPlay.deckView.setEnabled(true);
        this.parent.howToPlay.discardView.setImageResource(HowToPlay.getCardImageResource(this.parent.howToPlay, this.parent.howToPlay.openCard));
    }
}
