/*
 * When run, calls PlayingScreen.playDelayedStep with step 1; PlayingScreenDelayedRunnable2 passes
 * step 2.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenDelayedRunnable implements Runnable {
    final PlayingScreen screen;

    PlayingScreenDelayedRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PlayingScreen.playDelayedStep(this.screen, 1);
    }
}
