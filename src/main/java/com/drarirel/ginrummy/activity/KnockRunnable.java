/*
 * A Runnable that, when run, ends the round for its side with the result "KNOCK".
 */
package com.drarirel.ginrummy.activity;

class KnockRunnable implements Runnable {
    final PlayingScreen screen;

    final int side;

    KnockRunnable(PlayingScreen playingScreen, int side) {
        screen = playingScreen;
        this.side = side;
    }

    @Override
    public void run() {
        screen.endRound(side, "KNOCK");
    }
}
