/*
 * Starts a new game on the playing screen. It picks a random dealer seat, logs it under the
 * screen's logTag, and begins the round for that seat.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.ScreenScaler;

import java.util.Random;

class NewGameDealerRunnable implements Runnable {
    final PlayingScreenHandlerCallback owner;

    NewGameDealerRunnable(PlayingScreenHandlerCallback listener) {
        this.owner = listener;
    }

    public void run() {
        // nextInt gives 0 to playerCount - 1, so a playerCount of 4 gives a seat from 0 to 3.
        // playerCount must be positive, or nextInt throws IllegalArgumentException.
        this.owner.playingScreen.dealerIndex = new Random().nextInt(ScreenScaler.playerCount);
        Logger.log(this.owner.playingScreen.logTag + " dealer in new game " + this.owner.playingScreen.dealerIndex);
        this.owner.playingScreen.beginRound(this.owner.playingScreen.dealerIndex);
    }
}
