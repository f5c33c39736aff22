/*
 * Loads saved-game snapshot slot 0 in the background and hands its contents to the board.
 * doInBackground opens the snapshot, creating it if it is absent, and blocks on await. A not-found
 * status, a read failure or a null snapshot refreshes saved games and schedules a delayed load;
 * success reads the snapshot; any other status goes through conflict resolution. The read bytes
 * are kept on the board, the snapshot is discarded and closed, and the text is posted to
 * SnapshotDataRunnable after 100 ms. onPostExecute then schedules another delayed load whatever
 * happened.
 */
package com.drarirel.ginrummy.activity;

import android.os.AsyncTask;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.drarirel.ginrummy.util.Logger;

import java.io.IOException;

class SnapshotLoadTask extends AsyncTask<Void, Void, Integer> {
    final DashBoard board;
    /**
     * Passed on to SnapshotDataRunnable, where it chooses between applyLoadedData with a delayed
     * load and applySavedData alone.
     */
    final boolean showResult;

    SnapshotLoadTask(DashBoard board, boolean showResult) {
        this.board = board;
        this.showResult = showResult;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Snapshot snapshot;
        // await blocks until the open finishes, so this must stay off the main thread, as
        // doInBackground is.
        Snapshots.OpenSnapshotResult snapshotResult = Games.Snapshots.open(DashBoard.googleApiClient, DashBoard.snapshotName(0), true).await();
        Logger.log(DashBoard.logPrefix + "loadFromSnapshot >>> RESULT  >>> " + snapshotResult.getStatus().getStatusMessage() + " : " + snapshotResult.getStatus().getStatusCode());
        // 4000 is the code this branch logs as snapshot not found. The snapshot stays null, so the
        // null branch below refreshes and schedules a second time.
        if (snapshotResult.getStatus().getStatusCode() == 4000) {
            Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>> SNAPSHOT_NOT_FOUND");
            DashBoard.updateSavedGames();
            this.board.scheduleDelayedLoad();
            snapshot = null;
        } else if (snapshotResult.getStatus().isSuccess()) {
            Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>> saved_games_load_success");
            snapshot = snapshotResult.getSnapshot();
        } else {
            Logger.log(DashBoard.logPrefix + "Error while loading: " + snapshotResult.getStatus().getStatusCode());
            Logger.log(DashBoard.logPrefix + "Error while loading: " + snapshotResult.getStatus().getStatusMessage());
            Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>> STATUS_SNAPSHOT_CONFLICT");
            // Any other non-success status is treated as a conflict and resolved for slot 0; a
            // null result falls through to the null branch.
            snapshot = DashBoard.resolveSnapshotConflict(snapshotResult, 0);
        }
        if (snapshot != null) {
            try {
                this.board.encodedPayload = snapshot.getSnapshotContents().readFully();
                // The bytes are decoded with the platform's default charset.
                String data = new String(this.board.encodedPayload);
                Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>> Data >>> " + data);
                Logger.log("Google Play Service >>> loadFromSnapshot >>>  Name : " + snapshot.getMetadata().getUniqueName());
                Logger.log("Google Play Service >>> loadFromSnapshot >>> CoverImage >>> " + null);
                Games.Snapshots.discardAndClose(DashBoard.googleApiClient, snapshot);
                // The apply step goes onto DashBoard.handler after 100 ms rather than running on
                // this background thread.
                DashBoard.handler.postDelayed(new SnapshotDataRunnable(this, data), 100L);
            } catch (IOException e) {
                e.printStackTrace();
                DashBoard.updateSavedGames();
                this.board.scheduleDelayedLoad();
            } catch (Exception e) {
                DashBoard.updateSavedGames();
                this.board.scheduleDelayedLoad();
            }
        } else {
            Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>>  SnapShot Null : " + snapshot);
            DashBoard.updateSavedGames();
            this.board.scheduleDelayedLoad();
        }
        return snapshotResult.getStatus().getStatusCode();
    }

    @Override
    protected void onPostExecute(Integer statusCode) {
        this.board.scheduleDelayedLoad();
    }
}
