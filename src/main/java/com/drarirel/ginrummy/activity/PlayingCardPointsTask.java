/*
 * Records where each player card view sits on screen. For each view it builds a CardPoint from its
 * left and top position and its left edge plus scaleSize(13), and appends these to the screen's
 * cardPoints list.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.model.CardPoint;
import com.drarirel.ginrummy.util.Logger;

    class PlayingCardPointsTask implements Runnable {
        final PlayingScreen screen;

        PlayingCardPointsTask(PlayingScreen screen) {
            this.screen = screen;
        }

        public void run() {
            // Every run appends one entry per card view and nothing here clears the list, so ten
            // views add ten points per run.
            for (int i = 0; i < this.screen.playerCards.length; i++) {
                // The third value is the left edge shifted right by the scaled width 13; for
                // example, a left edge of 200 with scaleSize(13) of 26 gives 226.
                CardPoint cardPoint = new CardPoint(PlayingScreen.getViewLeftOnScreen(this.screen.playerCards[i]), PlayingScreen.getViewTopOnScreen(this.screen.playerCards[i]), PlayingScreen.getViewLeftOnScreen(this.screen.playerCards[i]) + this.screen.scaler.scaleSize(13));
                Logger.log(this.screen.logTag + " i " + i + " value " + PlayingScreen.getViewLeftOnScreen(this.screen.playerCards[i]) + " " + PlayingScreen.getViewTopOnScreen(this.screen.playerCards[i]) + " " + (PlayingScreen.getViewLeftOnScreen(this.screen.playerCards[i]) + this.screen.scaler.scaleSize(10)));
                this.screen.cardPoints.add(cardPoint);
            }
            // Logs the list's total size, including any entries added by earlier runs.
            Logger.log(this.screen.logTag + "Card point size " + this.screen.cardPoints.size());
        }
    }
