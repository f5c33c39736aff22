/*
 * Submits the gold total from PreferenceManager as a score to the leaderboard named by the
 * LEADERBOARD string resource. It does this only while the static Google API client exists and is
 * connected; otherwise it does nothing.
 */
package com.drarirel.ginrummy.activity;

import com.atdapps.rummyginextra.R;
import com.google.android.gms.games.Games;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

class LeaderboardUpdateRunnable implements Runnable {
    final DashBoard board;

    LeaderboardUpdateRunnable(DashBoard board) {
        this.board = board;
    }

    @Override
    public void run() {
        // Any exception thrown while checking or submitting is caught and dropped, without any
        // log.
        try {
            if (DashBoard.googleApiClient != null && DashBoard.googleApiClient.isConnected()) {
                Logger.log(DashBoard.logPrefix + "Google Play Service >>> LeaderBoard Score Update Here >>> onresume");
                Games.Leaderboards.submitScore(DashBoard.googleApiClient, this.board.getString(R.string.LEADERBOARD), PreferenceManager.getGold());
            }
        } catch (Exception ignored) {
        }
    }
}
