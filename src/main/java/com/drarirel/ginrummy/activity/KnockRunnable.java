package com.drarirel.ginrummy.activity;

/**
 * Delayed end of round by knock for the given side.
 */
class KnockRunnable implements Runnable {
    final PlayingScreen screen;

    final int side;

    KnockRunnable(PlayingScreen playingScreen, int i) {
        screen = playingScreen;
        side = i;
    }

    @Override
    public void run() {
        screen.endRound(side, "KNOCK");
    }
}
