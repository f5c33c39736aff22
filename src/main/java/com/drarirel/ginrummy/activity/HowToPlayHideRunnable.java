/*
 * Deferred tutorial step that logs the discard pile, calls dealCards with 2 and re-enables the
 * Next button only after dealCards returns.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.Logger;

class HowToPlayHideRunnable implements Runnable {
    final HowToPlay howToPlay;

    HowToPlayHideRunnable(HowToPlay play) {
        this.howToPlay = play;
    }

    @Override
    public void run() {
        Logger.log(this.howToPlay.logTag + "Allopencard array " + this.howToPlay.discardPile.toString());
        this.howToPlay.dealCards(2);
        this.howToPlay.nextButton.setEnabled(true);
    }
}
