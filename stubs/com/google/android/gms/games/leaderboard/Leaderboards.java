// Stand-in for Google Play Games' Leaderboards: keeps the player's best score per leaderboard in this process.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboards {
    final Map<String, Long> bestScores = new HashMap<>();

    public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        Long best = bestScores.get(leaderboardId);
        // A higher score always wins here, whereas a real leaderboard may be set to rank lower
        // scores first.
        if (best == null || score > best) {
            bestScores.put(leaderboardId, score);
        }
    }

    /** The best score submitted to the leaderboard, or -1 when none was. */
    public synchronized long getSubmittedScore(String leaderboardId) {
        Long best = bestScores.get(leaderboardId);
        return best == null ? -1 : best;
    }
}
