package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

    /**
     * Settles a won round: it hides the bet controls, moves the bet out of the chips and gold,
     * updates the win and play counters, then starts the next round.
     */
    class PlayingWinTask implements Runnable {
        final PlayingScreen screen;

        PlayingWinTask(PlayingScreen screen) {
            this.screen = screen;
        }

        public void run() {
            this.screen.betPanel.setVisibility(View.INVISIBLE);
            this.screen.betLabel.setVisibility(View.INVISIBLE);
            this.screen.betButton.setVisibility(View.INVISIBLE);
            // The bet is taken off both the in-memory chip count and the stored gold, so the two
            // stay in step.
            ScreenScaler.currentChips -= this.screen.betAmount;
            PreferenceManager.setGold(PreferenceManager.getGold() - this.screen.betAmount);
            PreferenceManager.setTotalGamePlayWon(PreferenceManager.getTotalGamePlayWon() + 1);
            PreferenceManager.setGamePlayCount(PreferenceManager.getGamePlayCount() + 1);
            this.screen.goldText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
            this.screen.potChipsText.setText(PreferenceManager.formatCompactNumber(ScreenScaler.potChips));
            // This is a string switch on gameMode spelled out by hand. A hash match alone is not
            // enough, so equals confirms each one. Any other mode leaves i at -1 and changes no
            // per-mode counters.
            int hashCode = this.screen.gameMode.hashCode();
            int i = -1;
            if (hashCode != -1724867846) {
                if (hashCode != 324429996) {
                    if (hashCode == 1860152682 && this.screen.gameMode.equals("GINRUMMY")) {
                        i = 0;
                    }
                } else if (this.screen.gameMode.equals("OKLAHOMA")) {
                    i = 1;
                }
            } else if (this.screen.gameMode.equals("STRAIGHT")) {
                i = 2;
            }
            // Each mode bumps its own play and won counters together, so a win is also counted as
            // a play of that mode.
            if (i == 0) {
                PreferenceManager.setGinRummyPlay(PreferenceManager.getGinRummyPlay() + 1);
                PreferenceManager.setGinRummyWon(PreferenceManager.getGinRummyWon() + 1);
            } else if (i == 1) {
                PreferenceManager.setOklahomaPlay(PreferenceManager.getOklahomaPlay() + 1);
                PreferenceManager.setOklahomaWon(PreferenceManager.getOklahomaWon() + 1);
            } else if (i == 2) {
                PreferenceManager.setStrightPlay(PreferenceManager.getStrightPlay() + 1);
                PreferenceManager.setStraightWon(PreferenceManager.getStraightWon() + 1);
            }
            // The next round starts only after every counter above is written, so it begins from
            // the updated totals.
            this.screen.beginRound(this.screen.dealerIndex);
            DashBoard.updateSavedGames();
            Handler handler = DashBoard.handler;
            if (handler != null) {
                // Message 5 reaches the dashboard only when its handler exists. With no dashboard
                // handler the update is skipped.
                handler.sendEmptyMessage(5);
            }
        }
    }
