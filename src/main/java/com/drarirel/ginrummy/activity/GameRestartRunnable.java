/*
 * Calls restartGame(5L) on the playing screen, reached through the handler callback it was built
 * with.
 */
package com.drarirel.ginrummy.activity;

class GameRestartRunnable implements Runnable {
    final PlayingScreenHandlerCallback owner;

    GameRestartRunnable(PlayingScreenHandlerCallback listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.playingScreen.restartGame(5L);
    }
}
