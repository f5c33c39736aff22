/*
 * Posted runnable that advances the HowToPlay tutorial by calling showStep(2).
 */
package com.drarirel.ginrummy.activity;

class HowToPlayDelayedTask implements Runnable {
    final HowToPlay howToPlay;

    HowToPlayDelayedTask(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.howToPlay.showStep(2);
    }
}
