/*
 * When run, starts the screen's timer with the value 5, so the start can be posted to a Handler
 * with a delay.
 */
package com.drarirel.ginrummy.activity;

    class PlayingDelayedRunTask implements Runnable {
        final PlayingScreen screen;

        PlayingDelayedRunTask(PlayingScreen screen) {
            this.screen = screen;
        }

        public void run() {
            this.screen.startTimer(5L);
        }
    }
