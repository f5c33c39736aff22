/*
 * Settles a game on the playing screen. It hides the bet controls and takes betAmount from both
 * the in-memory chip count and the stored gold. It then raises the overall won and played counters
 * plus the per-mode ones, and refreshes the gold and pot labels. Finally it starts a new round
 * with the current dealerIndex, calls DashBoard.updateSavedGames, and sends message 5 to the
 * dashboard handler.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

    class PlayingWinTask implements Runnable {
        final PlayingScreen screen;

        PlayingWinTask(PlayingScreen screen) {
            this.screen = screen;
        }

        public void run() {
            this.screen.betPanel.setVisibility(View.INVISIBLE);
            this.screen.betLabel.setVisibility(View.INVISIBLE);
            this.screen.betButton.setVisibility(View.INVISIBLE);
            // The same bet leaves both counts; for example, a stored gold of 2000 and a bet of 500
            // become 1500.
            ScreenScaler.currentChips -= this.screen.betAmount;
            PreferenceManager.setGold(PreferenceManager.getGold() - this.screen.betAmount);
            // Each run adds one to total won and to game play count, so running the task twice
            // counts the game twice.
            PreferenceManager.setTotalGamePlayWon(PreferenceManager.getTotalGamePlayWon() + 1);
            PreferenceManager.setGamePlayCount(PreferenceManager.getGamePlayCount() + 1);
            // The label shows the gold just written, not ScreenScaler.currentChips.
            this.screen.goldText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
            this.screen.potChipsText.setText(PreferenceManager.formatCompactNumber(ScreenScaler.potChips));
            // Each mode bumps its own play and won counters together, so a win is also counted as
            // a play of that mode; any other mode changes no per-mode counters.
            switch (this.screen.gameMode) {
                // A String switch compares with equals, case-sensitively; a null gameMode throws
                // NullPointerException here.
                case "GINRUMMY":
                    PreferenceManager.setGinRummyPlay(PreferenceManager.getGinRummyPlay() + 1);
                    PreferenceManager.setGinRummyWon(PreferenceManager.getGinRummyWon() + 1);
                    break;
                case "OKLAHOMA":
                    PreferenceManager.setOklahomaPlay(PreferenceManager.getOklahomaPlay() + 1);
                    PreferenceManager.setOklahomaWon(PreferenceManager.getOklahomaWon() + 1);
                    break;
                case "STRAIGHT":
                    PreferenceManager.setStrightPlay(PreferenceManager.getStrightPlay() + 1);
                    PreferenceManager.setStraightWon(PreferenceManager.getStraightWon() + 1);
                    break;
            }
            // The new round begins only after every counter above has been written.
            this.screen.beginRound(this.screen.dealerIndex);
            DashBoard.updateSavedGames();
            Handler handler = DashBoard.handler;
            if (handler != null) {
                // Sent only when the dashboard handler exists, with no delay and no data.
                handler.sendEmptyMessage(5);
            }
        }
    }
