/*
 * Deferred tutorial step that deals the last name in cardNames from deckView to thirdView into
 * playerOneCards, passing 2 to dealCard, and re-enables the Next button once dealCard returns.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayCircleRunnable implements Runnable {
    final HowToPlay howToPlay;

    HowToPlayCircleRunnable(HowToPlay play) {
        this.howToPlay = play;
    }

    @Override
    public void run() {
        this.howToPlay.dealCard(this.howToPlay.deckView, this.howToPlay.thirdView, 2, this.howToPlay.cardNames.get(this.howToPlay.cardNames.size() - 1), this.howToPlay.playerOneCards);
        this.howToPlay.nextButton.setEnabled(true);
    }
}
