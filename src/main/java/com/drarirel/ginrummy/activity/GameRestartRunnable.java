package com.drarirel.ginrummy.activity;

/**
 * Posted task that restarts the game on the owning listener's screen.
 */
class GameRestartRunnable implements Runnable {
    final PlayingScreenNewGameListener owner;

    GameRestartRunnable(PlayingScreenNewGameListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.screen.restartGame();
    }
}
