/*
 * When run, calls PlayingScreen.playDelayedStep with step 2, the counterpart of the step-1
 * runnable.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenDelayedRunnable2 implements Runnable {
    final PlayingScreen screen;

    PlayingScreenDelayedRunnable2(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PlayingScreen.playDelayedStep(this.screen, 2);
    }
}
