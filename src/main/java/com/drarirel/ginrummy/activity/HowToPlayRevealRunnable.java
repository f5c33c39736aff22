/*
 * Deferred tutorial step that logs the discard pile, calls dealCards with 1 and re-enables the
 * Next button only after dealCards returns.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.Logger;

class HowToPlayRevealRunnable implements Runnable {
    final HowToPlay howToPlay;

    HowToPlayRevealRunnable(HowToPlay play) {
        this.howToPlay = play;
    }

    @Override
    public void run() {
        Logger.log(this.howToPlay.logTag + "Allopencard array " + this.howToPlay.discardPile.toString());
        this.howToPlay.dealCards(1);
        this.howToPlay.nextButton.setEnabled(true);
    }
}
