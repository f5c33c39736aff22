/*
 * Stores the playing screen's sort-gin choice, plays the click sound and, when the choice is
 * turned on, re-sorts the player's hand against the card views and refreshes it.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.Logger;

    class PlayingSortGinListener implements CompoundButton.OnCheckedChangeListener {
        final PlayingScreen screen;

        PlayingSortGinListener(PlayingScreen playingScreen) {
            this.screen = playingScreen;
        }

        /**
         * This runs on setChecked calls too, so the click sound plays then as well.
         */
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            this.screen.sortGin = isChecked;
            Logger.log(this.screen.logTag + " Sort gin " + this.screen.sortGin);
            this.screen.soundManager.playClick();
            if (this.screen.sortGin) {
                // Turning it off keeps the current order; the sorted result replaces playerHand
                // before refreshHand redraws it.
                this.screen.playerHand = this.screen.sortCards(this.screen.playerHand, this.screen.playerCards, 0);
                this.screen.refreshHand();
            }
        }
    }
