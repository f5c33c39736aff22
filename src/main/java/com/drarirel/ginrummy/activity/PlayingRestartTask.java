/*
 * When run, invokes the screen's onDealFinished, letting that call be posted with a delay.
 */
package com.drarirel.ginrummy.activity;

    class PlayingRestartTask implements Runnable {
        final PlayingScreen screen;

        PlayingRestartTask(PlayingScreen screen) {
            this.screen = screen;
        }

        public void run() {
            this.screen.onDealFinished();
        }
    }
